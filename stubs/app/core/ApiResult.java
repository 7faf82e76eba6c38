// Stand-in for a library internal (Play services API call result) the code references; no screen reaches it.
package app.core;

public interface ApiResult {
}
