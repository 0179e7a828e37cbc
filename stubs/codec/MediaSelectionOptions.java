// Stand-in for the image picker's generated MediaSelectionOptions message, which wraps the image
// selection options: a value class that ValueCodec writes under tag 134.
package codec;

import java.util.Objects;

public final class MediaSelectionOptions {
    public final ImageSelectionOptions imageSelectionOptions;

    public MediaSelectionOptions(ImageSelectionOptions imageSelectionOptions) {
        this.imageSelectionOptions = imageSelectionOptions;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof MediaSelectionOptions && Objects.equals(imageSelectionOptions, ((MediaSelectionOptions) o).imageSelectionOptions);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(imageSelectionOptions);
    }

    @Override
    public String toString() {
        return "MediaSelectionOptions(imageSelectionOptions=" + imageSelectionOptions + ")";
    }
}
