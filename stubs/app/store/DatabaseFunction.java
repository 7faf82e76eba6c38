// Stand-in for a library internal (datatransport SQLiteEventStore function on a database) the code references; no screen reaches it.
package app.store;

public interface DatabaseFunction {
    Object apply(Object database);
}
