// Stand-in for the image picker's generated VideoSelectionOptions message (max duration in
// seconds): a value class that ValueCodec writes under tag 135.
package codec;

import java.util.Objects;

public final class VideoSelectionOptions {
    public final Long maxDurationSeconds;

    public VideoSelectionOptions(Long maxDurationSeconds) {
        this.maxDurationSeconds = maxDurationSeconds;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof VideoSelectionOptions && Objects.equals(maxDurationSeconds, ((VideoSelectionOptions) o).maxDurationSeconds);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(maxDurationSeconds);
    }

    @Override
    public String toString() {
        return "VideoSelectionOptions(maxDurationSeconds=" + maxDurationSeconds + ")";
    }
}
