// Stand-in for a library internal (Play services parcel helper) the shrunk code references; no job reaches it.
package compat;

public final class ParcelHelper {
    public static int flags = 0;

    private ParcelHelper() {
    }
}
