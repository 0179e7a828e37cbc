// Stand-in for MapLibre's MapLibreMap: getStyle() is the loaded style, null until one is set.
package org.maplibre.android.maps;

public class MapLibreMap {
    private Style style;

    public void setStyle(Style style) {
        this.style = style;
    }

    public Style getStyle() {
        return style;
    }
}
