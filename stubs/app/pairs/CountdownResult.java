// Stand-in for a library pair value (like kotlin.Pair): a countdown text and whether it is urgent.
package app.pairs;

public final class CountdownResult {
    public final String first;
    public final Boolean second;

    public CountdownResult(String first, Boolean second) {
        this.first = first;
        this.second = second;
    }

    public String getFirst() {
        return first;
    }

    public Boolean getSecond() {
        return second;
    }

    @Override
    public String toString() {
        return "(" + first + ", " + second + ")";
    }
}
