// Stand-in for Kotlin's floating-point literal check behind String.toDoubleOrNull; delegates to
// kotlin-stdlib.
package strings;

import kotlin.text.StringsKt;

public final class DecimalCheck {
    private DecimalCheck() {}

    /** Whether text is a valid floating-point number that Double.parseDouble accepts. */
    public static boolean isDecimal(String text) {
        return StringsKt.toDoubleOrNull(text) != null;
    }
}
