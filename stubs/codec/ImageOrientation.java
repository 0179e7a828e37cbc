// Stand-in for the image picker's generated source-type enum (camera or gallery); ValueCodec
// writes and matches its raw values, so keep them stable.
package codec;

public enum ImageOrientation {
    CAMERA(0),
    GALLERY(1);

    private final int raw;

    ImageOrientation(int raw) {
        this.raw = raw;
    }

    public final int getRaw() {
        return this.raw;
    }

    /** The constant with raw value raw, or null. */
    public static ImageOrientation ofRaw(int raw) {
        for (ImageOrientation value : values()) {
            if (value.raw == raw) {
                return value;
            }
        }
        return null;
    }
}
