// Stand-in for a library internal (datatransport Uploader) the code references; no screen reaches it.
package app.upload;

public class EventUploader {
    public Object eventStore;
    public Object metricsCounter;
}
