// Stand-in for a library pair value (like kotlin.Pair): first and second.
package tuple;

public final class CountdownResult {
    public final Object first;
    public final Object second;

    public CountdownResult(Object first, Object second) {
        this.first = first;
        this.second = second;
    }
}
