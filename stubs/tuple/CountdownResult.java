// Stand-in for a library pair value under another name: the pair tuple.Pair.
package tuple;

public final class CountdownResult extends Pair {
    public CountdownResult(Object first, Object second) {
        super(first, second);
    }
}
