// Stand-in for the image picker's generated CacheRetrievalResult message (media type, error,
// paths): a value class that ValueCodec writes under tag 138.
package codec;

import java.util.List;
import java.util.Objects;

public final class CacheRetrievalResult {
    public final MediaType type;
    public final CacheRetrievalError error;
    public final List paths;

    /**
     * Accepts a null type or null paths; the generated message rejects them as non-null fields.
     */
    public CacheRetrievalResult(MediaType type, CacheRetrievalError error, List paths) {
        this.type = type;
        this.error = error;
        this.paths = paths;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof CacheRetrievalResult)) {
            return false;
        }
        CacheRetrievalResult other = (CacheRetrievalResult) o;
        return type == other.type && Objects.equals(error, other.error) && Objects.equals(paths, other.paths);
    }

    @Override
    public int hashCode() {
        return Objects.hash(type, error, paths);
    }

    @Override
    public String toString() {
        return "CacheRetrievalResult(type=" + type + ", error=" + error + ", paths=" + paths + ")";
    }
}
