// Stand-in for the companion object of the image picker's generated camera enum: lookup by raw value.
package codec;

public final class CameraLensDirectionCompanion {
    /** The constant with raw value raw, or null. */
    public final CameraLensDirection ofRaw(int raw) {
        for (CameraLensDirection value : CameraLensDirection.values()) {
            if (value.getRaw() == raw) {
                return value;
            }
        }
        return null;
    }
}
