// Stand-in for a library internal (Play services API feature descriptor) the code references; no screen reaches it.
package app.core;

public class Feature {
}
