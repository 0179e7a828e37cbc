// Stand-in for Kotlin's String.replace and String.startsWith(prefix, ignoreCase); delegates to
// kotlin-stdlib.
package strings;

import kotlin.text.StringsKt;

public final class StringOps {
    private StringOps() {}

    /** Every occurrence of oldValue replaced by newValue. */
    public static String replace(String text, String oldValue, String newValue) {
        return StringsKt.replace(text, oldValue, newValue, false);
    }

    public static boolean startsWith(String text, String prefix, boolean ignoreCase) {
        return StringsKt.startsWith(text, prefix, ignoreCase);
    }
}
