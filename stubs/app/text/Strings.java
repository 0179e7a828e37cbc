// Stand-in for Kotlin's string concatenation helper.
package app.text;

public final class Strings {
    private Strings() {}

    public static String concat(String prefix, int value) {
        return prefix + value;
    }
}
