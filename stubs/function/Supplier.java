// Stand-in for a library internal (a value supplier interface) the shrunk code references; no job reaches it.
package function;

public interface Supplier {
    Object get();
}
