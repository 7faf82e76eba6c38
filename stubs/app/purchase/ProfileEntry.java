// Stand-in for a library internal (AndroidX ProfileInstaller dex profile entry) the shrunk code references; no job reaches it.
package app.purchase;

public final class ProfileEntry {
}
