// Stand-in for Kotlin's string functions (trim, isBlank, contains, indexOf): hands on to
// kotlin-stdlib.
package text;

import kotlin.text.StringsKt;

public final class StringUtils {
    private StringUtils() {
    }

    /** The text without leading and trailing whitespace (no-break spaces included). */
    public static CharSequence trim(CharSequence text) {
        return StringsKt.trim(text);
    }

    public static boolean isBlank(CharSequence text) {
        return StringsKt.isBlank(text);
    }

    public static boolean contains(CharSequence text, CharSequence other) {
        return StringsKt.contains(text, other, false);
    }

    /**
     * Index of c at or after startIndex, or -1. defaultsMask is the Kotlin default-argument mask
     * of the call; the defaults are startIndex 0 and case-sensitive matching.
     */
    public static int indexOf(CharSequence text, char c, int startIndex, int defaultsMask) {
        return StringsKt.indexOf(text, c, (defaultsMask & 2) != 0 ? 0 : startIndex, false);
    }
}
