// Stand-in for the image picker's generated general options (allow multiple, use photo picker,
// limit): a value class that ValueCodec writes under tag 132.
package codec;

import java.util.Objects;

public final class ScheduledRange {
    public final boolean firstFlag;
    public final boolean secondFlag;
    public final Long value;

    public ScheduledRange(boolean firstFlag, boolean secondFlag, Long value) {
        this.firstFlag = firstFlag;
        this.secondFlag = secondFlag;
        this.value = value;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof ScheduledRange)) {
            return false;
        }
        ScheduledRange other = (ScheduledRange) o;
        return firstFlag == other.firstFlag && secondFlag == other.secondFlag && Objects.equals(value, other.value);
    }

    @Override
    public int hashCode() {
        return Objects.hash(firstFlag, secondFlag, value);
    }

    @Override
    public String toString() {
        return "ScheduledRange(firstFlag=" + firstFlag + ", secondFlag=" + secondFlag + ", value=" + value + ")";
    }
}
