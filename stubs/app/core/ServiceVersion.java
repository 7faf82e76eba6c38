// Stand-in for a library internal (Play services required client version) the code references; no screen reaches it.
package app.core;

public final class ServiceVersion {
    public static int requiredVersion = 0;

    private ServiceVersion() {
    }
}
