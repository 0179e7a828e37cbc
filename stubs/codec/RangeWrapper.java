// Stand-in for the image picker's generated media options, which wrap the image options: a value
// class that ValueCodec writes under tag 134.
package codec;

import java.util.Objects;

public final class RangeWrapper {
    public final RangeValue range;

    public RangeWrapper(RangeValue range) {
        this.range = range;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof RangeWrapper && Objects.equals(range, ((RangeWrapper) o).range);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(range);
    }

    @Override
    public String toString() {
        return "RangeWrapper(range=" + range + ")";
    }
}
