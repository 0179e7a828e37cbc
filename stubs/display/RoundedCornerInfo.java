// Stand-in for androidx's RoundedCornerCompat: a corner position (0 top-left to 3 bottom-left),
// its radius and its centre, in pixels.
package display;

import android.graphics.Point;

public final class RoundedCornerInfo {
    public final int position;
    public final int radius;
    public final Point center;

    public RoundedCornerInfo(int position, int radius, Point center) {
        this.position = position;
        this.radius = radius;
        this.center = center;
    }

    public int getPosition() {
        return position;
    }

    public int getRadius() {
        return radius;
    }

    public Point getCenter() {
        return center;
    }

    @Override
    public String toString() {
        return "RoundedCorner{position=" + position + ", radius=" + radius + ", center=" + center + "}";
    }
}
