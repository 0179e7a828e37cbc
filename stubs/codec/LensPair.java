// Stand-in for the image picker's generated source specification (source type and camera): a value
// class that ValueCodec writes under tag 136.
package codec;

import java.util.Objects;

public final class LensPair {
    public final ImageOrientation orientation;
    public final CameraLensDirection direction;

    public LensPair(ImageOrientation orientation, CameraLensDirection direction) {
        this.orientation = orientation;
        this.direction = direction;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof LensPair)) {
            return false;
        }
        LensPair other = (LensPair) o;
        return orientation == other.orientation && direction == other.direction;
    }

    @Override
    public int hashCode() {
        return Objects.hash(orientation, direction);
    }

    @Override
    public String toString() {
        return "LensPair(orientation=" + orientation + ", direction=" + direction + ")";
    }
}
