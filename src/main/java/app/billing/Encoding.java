/*
 * Immutable value that wraps one non-null name string, so equality, hash code and text form all
 * depend on that string alone.
 */
package app.billing;

import app.purchase.Strings;

public final class Encoding {
    public final String name;

    public Encoding(String str) {
        // Null is rejected at construction, which lets equals and hashCode use name without null
        // checks.
        if (str != null) {
            this.name = str;
            return;
        }
        throw new NullPointerException("name is null");
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Encoding)) {
            return false;
        }
        return this.name.equals(((Encoding) obj).name);
    }

    @Override // java.lang.Object
    public final int hashCode() {
        // Equal names give equal hashes, as equals needs, and the XOR with a fixed constant keeps
        // that true.
        return this.name.hashCode() ^ 1000003;
    }

    @Override // java.lang.Object
    public final String toString() {
        return Strings.appendBoth(new StringBuilder("Encoding{name=\""), this.name, "\"}");
    }
}
