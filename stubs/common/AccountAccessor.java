// Stand-in for a library internal (Play services account accessor) the code references; no screen reaches it.
package common;

public interface AccountAccessor {
}
