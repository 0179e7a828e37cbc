// Stand-in for a library pair value (like kotlin.Pair): first and second.
package model;

import java.util.Objects;

public final class CountdownResult {
    public final Object first;
    public final Object second;

    public CountdownResult(Object first, Object second) {
        this.first = first;
        this.second = second;
    }

    public Object getFirst() {
        return first;
    }

    public Object getSecond() {
        return second;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof CountdownResult && Objects.equals(first, ((CountdownResult) o).first)
                && Objects.equals(second, ((CountdownResult) o).second);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(first) * 31 + Objects.hashCode(second);
    }

    @Override
    public String toString() {
        return "(" + first + ", " + second + ")";
    }
}
