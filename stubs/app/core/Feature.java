// Stand-in for a library internal (Play services API feature descriptor) the shrunk code references; no job reaches it.
package app.core;

public class Feature {
}
