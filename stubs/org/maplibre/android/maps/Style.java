// Stand-in for MapLibre's Style: the layers of the loaded style; getLayers() lists them.
package org.maplibre.android.maps;

import java.util.ArrayList;
import java.util.List;

import org.maplibre.android.style.layers.Layer;

public class Style {
    private final List<Layer> layers = new ArrayList<>();

    public List<Layer> getLayers() {
        return new ArrayList<>(layers);
    }
}
