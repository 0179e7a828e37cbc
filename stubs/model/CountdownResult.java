// Stand-in for a library pair value under another name: the pair tuple.Pair.
package model;

public final class CountdownResult extends tuple.Pair {
    public CountdownResult(Object first, Object second) {
        super(first, second);
    }
}
