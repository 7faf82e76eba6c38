// Stand-in for a library internal (datatransport Uploader) the shrunk code references; no job reaches it.
package app.upload;

public class EventUploader {
    public Object eventStore;
    public Object metricsCounter;
}
