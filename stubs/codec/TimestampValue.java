// Stand-in for the image picker's generated video options (max duration in seconds): a value class
// that ValueCodec writes under tag 135.
package codec;

import java.util.Objects;

public final class TimestampValue {
    public final Long timestamp;

    public TimestampValue(Long timestamp) {
        this.timestamp = timestamp;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof TimestampValue && Objects.equals(timestamp, ((TimestampValue) o).timestamp);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(timestamp);
    }

    @Override
    public String toString() {
        return "TimestampValue(timestamp=" + timestamp + ")";
    }
}
