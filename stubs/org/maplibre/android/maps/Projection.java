// Stand-in for MapLibre's Projection: getMetersPerPixelAtLatitude(latitude) is the ground distance one screen pixel covers
// there, in metres, at the current zoom (512-pixel tiles).
package org.maplibre.android.maps;

public class Projection {
    /** Equatorial earth radius of the Web Mercator projection, in metres. */
    public static final double EARTH_RADIUS = 6378137.0;

    private volatile double zoom;

    public Projection(double zoom) {
        this.zoom = zoom;
    }

    /** Metres per pixel at latitude (degrees). */
    public double getMetersPerPixelAtLatitude(double latitude) {
        double clamped = Math.max(-85.051128779806, Math.min(85.051128779806, latitude));
        return Math.cos(Math.toRadians(clamped)) * 2 * Math.PI * EARTH_RADIUS / (512.0 * Math.pow(2.0, zoom));
    }
}
