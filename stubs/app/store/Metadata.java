// Stand-in for a library internal (datatransport event metadata name/value pair) the code references; no screen reaches it.
package app.store;

public final class Metadata {
    public final String name;
    public final String value;

    public Metadata(String name, String value) {
        this.name = name;
        this.value = value;
    }
}
