// Stand-in for Kotlin's String.trim, take and isBlank; delegates to kotlin-stdlib.
package strings;

import kotlin.text.StringsKt;

public final class StringUtils {
    private StringUtils() {}

    /** text without leading and trailing whitespace (Kotlin's notion of whitespace). */
    public static CharSequence trim(String text) {
        return StringsKt.trim((CharSequence) text);
    }

    /** The first n characters of text, or all of it when shorter. */
    public static String take(int n, String text) {
        return StringsKt.take(text, n);
    }

    public static boolean isBlank(CharSequence text) {
        return StringsKt.isBlank(text);
    }
}
