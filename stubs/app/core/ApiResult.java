// Stand-in for a library internal (Play services API call result) the shrunk code references; no job reaches it.
package app.core;

public interface ApiResult {
}
