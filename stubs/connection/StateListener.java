// Stand-in for a library internal (Play services connection state listener) the shrunk code references; no job reaches it.
package connection;

public interface StateListener {
}
