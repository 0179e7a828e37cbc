// Stand-in for a library pair value under another name: the pair tuple.Pair of a countdown text and
// whether it is urgent.
package app.pairs;

public final class CountdownResult extends tuple.Pair {
    public CountdownResult(String first, Boolean second) {
        super(first, second);
    }

    @Override
    public String getFirst() {
        return (String) first;
    }

    @Override
    public Boolean getSecond() {
        return (Boolean) second;
    }
}
