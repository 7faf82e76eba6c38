// Stand-in for a library internal (Play services required client version) the shrunk code references; no job reaches it.
package app.core;

public final class ServiceVersion {
    public static int requiredVersion = 0;

    private ServiceVersion() {
    }
}
