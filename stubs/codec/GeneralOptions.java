// Stand-in for the image picker's generated GeneralOptions message (allow multiple, use photo
// picker, limit): a value class that ValueCodec writes under tag 132.
package codec;

import java.util.Objects;

public final class GeneralOptions {
    public final boolean allowMultiple;
    public final boolean usePhotoPicker;
    public final Long limit;

    public GeneralOptions(boolean allowMultiple, boolean usePhotoPicker, Long limit) {
        this.allowMultiple = allowMultiple;
        this.usePhotoPicker = usePhotoPicker;
        this.limit = limit;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof GeneralOptions)) {
            return false;
        }
        GeneralOptions other = (GeneralOptions) o;
        return allowMultiple == other.allowMultiple && usePhotoPicker == other.usePhotoPicker && Objects.equals(limit, other.limit);
    }

    @Override
    public int hashCode() {
        return Objects.hash(allowMultiple, usePhotoPicker, limit);
    }

    @Override
    public String toString() {
        return "GeneralOptions(allowMultiple=" + allowMultiple + ", usePhotoPicker=" + usePhotoPicker + ", limit=" + limit + ")";
    }
}
