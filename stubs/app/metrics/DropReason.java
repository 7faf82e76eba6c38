// Stand-in for a library internal (datatransport LogEventDropped.Reason) the code references; no screen reaches it.
package app.metrics;

public enum DropReason {
    INVALID_PAYLOD
}
