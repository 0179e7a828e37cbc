// Stand-in for the image picker's generated image options (max width, max height, quality): a
// value class that ValueCodec writes under tag 133.
package codec;

import java.util.Objects;

public final class RangeValue {
    public final Double start;
    public final Double end;
    public final long count;

    public RangeValue(Double start, Double end, long count) {
        this.start = start;
        this.end = end;
        this.count = count;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof RangeValue)) {
            return false;
        }
        RangeValue other = (RangeValue) o;
        return Objects.equals(start, other.start) && Objects.equals(end, other.end) && count == other.count;
    }

    @Override
    public int hashCode() {
        return Objects.hash(start, end, count);
    }

    @Override
    public String toString() {
        return "RangeValue(start=" + start + ", end=" + end + ", count=" + count + ")";
    }
}
