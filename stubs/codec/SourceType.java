// Stand-in for the image picker's generated SourceType enum (camera or gallery); ValueCodec
// writes and matches its raw values, so keep them stable.
package codec;

public enum SourceType {
    CAMERA(0),
    GALLERY(1);

    private final int raw;

    SourceType(int raw) {
        this.raw = raw;
    }

    public final int getRaw() {
        return this.raw;
    }

    /** The constant with raw value raw, or null. */
    public static SourceType ofRaw(int raw) {
        for (SourceType value : values()) {
            if (value.raw == raw) {
                return value;
            }
        }
        return null;
    }
}
