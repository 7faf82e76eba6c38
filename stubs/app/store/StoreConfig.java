// Stand-in for a library internal (datatransport event store config) the code references; no screen reaches it.
package app.store;

public final class StoreConfig {
    public int loadBatchSize = 200;
}
