// Stand-in for the image picker's generated retrieval error (code and message): a value class that
// ValueCodec writes under tag 137.
package codec;

import java.util.Objects;

public final class NamePair {
    public final String first;
    public final String second;

    public NamePair(String first, String second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof NamePair)) {
            return false;
        }
        NamePair other = (NamePair) o;
        return Objects.equals(first, other.first) && Objects.equals(second, other.second);
    }

    @Override
    public int hashCode() {
        return Objects.hash(first, second);
    }

    @Override
    public String toString() {
        return "NamePair(first=" + first + ", second=" + second + ")";
    }
}
