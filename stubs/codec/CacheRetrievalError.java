// Stand-in for the image picker's generated CacheRetrievalError message (code and message): a
// value class that ValueCodec writes under tag 137.
package codec;

import java.util.Objects;

public final class CacheRetrievalError {
    public final String code;
    public final String message;

    public CacheRetrievalError(String code, String message) {
        this.code = code;
        this.message = message;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof CacheRetrievalError)) {
            return false;
        }
        CacheRetrievalError other = (CacheRetrievalError) o;
        return Objects.equals(code, other.code) && Objects.equals(message, other.message);
    }

    @Override
    public int hashCode() {
        return Objects.hash(code, message);
    }

    @Override
    public String toString() {
        return "CacheRetrievalError(code=" + code + ", message=" + message + ")";
    }
}
