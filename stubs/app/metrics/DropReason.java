// Stand-in for a library internal (datatransport LogEventDropped.Reason) the shrunk code references; no job reaches it.
package app.metrics;

public enum DropReason {
    INVALID_PAYLOD
}
