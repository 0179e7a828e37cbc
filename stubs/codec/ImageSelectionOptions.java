// Stand-in for the image picker's generated ImageSelectionOptions message (max width, max height,
// quality): a value class that ValueCodec writes under tag 133.
package codec;

import java.util.Objects;

public final class ImageSelectionOptions {
    public final Double maxWidth;
    public final Double maxHeight;
    public final long quality;

    public ImageSelectionOptions(Double maxWidth, Double maxHeight, long quality) {
        this.maxWidth = maxWidth;
        this.maxHeight = maxHeight;
        this.quality = quality;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof ImageSelectionOptions)) {
            return false;
        }
        ImageSelectionOptions other = (ImageSelectionOptions) o;
        return Objects.equals(maxWidth, other.maxWidth) && Objects.equals(maxHeight, other.maxHeight) && quality == other.quality;
    }

    @Override
    public int hashCode() {
        return Objects.hash(maxWidth, maxHeight, quality);
    }

    @Override
    public String toString() {
        return "ImageSelectionOptions(maxWidth=" + maxWidth + ", maxHeight=" + maxHeight + ", quality=" + quality + ")";
    }
}
