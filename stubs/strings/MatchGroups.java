// Stand-in for Kotlin's MatchResult.groupValues: group 0 to groupCount, "" for a group that took no
// part in the match.
package strings;

import java.util.AbstractList;

import regex.MatcherMatch;

public final class MatchGroups extends AbstractList<String> {
    public final MatcherMatch match;

    public MatchGroups(MatcherMatch match) {
        this.match = match;
    }

    @Override
    public String get(int index) {
        String value = match.matcher.group(index);
        return value != null ? value : "";
    }

    @Override
    public int size() {
        return match.matcher.groupCount() + 1;
    }
}
