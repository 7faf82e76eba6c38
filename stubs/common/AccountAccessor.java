// Stand-in for a library internal (Play services account accessor) the shrunk code references; no job reaches it.
package common;

public interface AccountAccessor {
}
