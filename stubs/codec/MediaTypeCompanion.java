// Stand-in for the companion object of the image picker's generated media-type enum: lookup by raw value.
package codec;

public final class MediaTypeCompanion {
    /** The constant with raw value raw, or null. */
    public final MediaType ofRaw(int raw) {
        for (MediaType value : MediaType.values()) {
            if (value.getRaw() == raw) {
                return value;
            }
        }
        return null;
    }
}
