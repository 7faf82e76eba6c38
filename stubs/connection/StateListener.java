// Stand-in for a library internal (Play services connection state listener) the code references; no screen reaches it.
package connection;

public interface StateListener {
}
