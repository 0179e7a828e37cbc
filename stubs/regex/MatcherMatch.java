// Stand-in for Kotlin's MatcherMatchResult: a successful match of a java.util.regex.Matcher on input.
package regex;

import java.util.List;
import java.util.regex.Matcher;

public final class MatcherMatch {
    public final Matcher matcher;
    public final CharSequence input;
    /** The group values, made on first use (a strings.MatchGroups). */
    public List<String> groupValues;

    public MatcherMatch(Matcher matcher, CharSequence input) {
        this.matcher = matcher;
        this.input = input;
    }
}
