// Stand-in for the image picker's generated SourceSpecification message (source type and camera):
// a value class that ValueCodec writes under tag 136.
package codec;

import java.util.Objects;

public final class SourceSpecification {
    public final SourceType type;
    public final CameraLensDirection camera;

    public SourceSpecification(SourceType type, CameraLensDirection camera) {
        this.type = type;
        this.camera = camera;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof SourceSpecification)) {
            return false;
        }
        SourceSpecification other = (SourceSpecification) o;
        return type == other.type && camera == other.camera;
    }

    @Override
    public int hashCode() {
        return Objects.hash(type, camera);
    }

    @Override
    public String toString() {
        return "SourceSpecification(type=" + type + ", camera=" + camera + ")";
    }
}
