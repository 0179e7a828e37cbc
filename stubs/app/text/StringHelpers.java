// Stand-in for Kotlin's String.startsWith(prefix, ignoreCase); delegates to kotlin-stdlib.
package app.text;

import kotlin.text.StringsKt;

public final class StringHelpers {
    private StringHelpers() {}

    public static boolean startsWith(String text, String prefix, boolean ignoreCase) {
        return StringsKt.startsWith(text, prefix, ignoreCase);
    }
}
