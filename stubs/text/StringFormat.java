// Stand-in for a library internal (Guava-style lenient "%s" message formatting) the shrunk code references; no job reaches it.
package text;

public final class StringFormat {
    private StringFormat() {
    }

    public static String format(String template, Object... args) {
        return String.format(template, args);
    }
}
