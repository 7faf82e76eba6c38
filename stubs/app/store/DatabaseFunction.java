// Stand-in for a library internal (datatransport SQLiteEventStore function on a database) the shrunk code references; no job reaches it.
package app.store;

public interface DatabaseFunction {
    Object apply(Object database);
}
