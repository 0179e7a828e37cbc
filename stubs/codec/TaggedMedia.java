// Stand-in for the image picker's generated retrieval result (media type, error, paths): a value
// class that ValueCodec writes under tag 138.
package codec;

import java.util.List;
import java.util.Objects;

public final class TaggedMedia {
    public final MediaType mediaType;
    public final NamePair names;
    public final List items;

    public TaggedMedia(MediaType mediaType, NamePair names, List items) {
        this.mediaType = mediaType;
        this.names = names;
        this.items = items;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof TaggedMedia)) {
            return false;
        }
        TaggedMedia other = (TaggedMedia) o;
        return mediaType == other.mediaType && Objects.equals(names, other.names) && Objects.equals(items, other.items);
    }

    @Override
    public int hashCode() {
        return Objects.hash(mediaType, names, items);
    }

    @Override
    public String toString() {
        return "TaggedMedia(mediaType=" + mediaType + ", names=" + names + ", items=" + items + ")";
    }
}
