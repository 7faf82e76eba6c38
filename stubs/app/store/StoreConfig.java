// Stand-in for a library internal (datatransport event store config) the shrunk code references; no job reaches it.
package app.store;

public final class StoreConfig {
    public int loadBatchSize = 200;
}
