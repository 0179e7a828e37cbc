// Stand-in for MapLibre's MapLibreMap: f() is the loaded style, null until one is set.
package org.maplibre.android.maps;

public class w {
    private Style style;

    public void setStyle(Style style) {
        this.style = style;
    }

    public Style f() {
        return style;
    }
}
