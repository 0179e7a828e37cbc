// Stand-in for Kotlin's Regex: a compiled java.util.regex.Pattern.
package strings;

import java.util.regex.Pattern;

public class IsoPattern {
    public final Pattern pattern;

    public IsoPattern(String regex) {
        this.pattern = Pattern.compile(regex);
    }

    /** Whether the whole of input matches. */
    public final boolean matches(CharSequence input) {
        return pattern.matcher(input).matches();
    }

    @Override
    public String toString() {
        return pattern.toString();
    }
}
