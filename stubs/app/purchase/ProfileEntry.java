// Stand-in for a library internal (AndroidX ProfileInstaller dex profile entry) the code references; no screen reaches it.
package app.purchase;

public final class ProfileEntry {
}
