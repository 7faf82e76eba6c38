// Stand-in for a library internal (Play services API client options) the code references; no screen reaches it.
package common;

public final class ClientOptions {
    public final int value;

    public ClientOptions(int value) {
        this.value = value;
    }
}
