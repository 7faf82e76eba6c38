// Stand-in for a library internal (Play services API client options) the shrunk code references; no job reaches it.
package common;

public final class ClientOptions {
    public final int value;

    public ClientOptions(int value) {
        this.value = value;
    }
}
