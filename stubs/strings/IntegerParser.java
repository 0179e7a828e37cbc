// Stand-in for Kotlin's String.toIntOrNull / toLongOrNull; delegates to kotlin-stdlib.
package strings;

import kotlin.text.StringsKt;

public final class IntegerParser {
    private IntegerParser() {}

    public static Integer parseIntOrNull(String text) {
        return StringsKt.toIntOrNull(text);
    }

    public static Long parseLongOrNull(String text) {
        return StringsKt.toLongOrNull(text);
    }
}
