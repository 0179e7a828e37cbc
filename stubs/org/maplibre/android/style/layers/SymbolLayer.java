// Stand-in for MapLibre's SymbolLayer; getTextField() is its text-field property.
package org.maplibre.android.style.layers;

import properties.StyleProperty;

public class SymbolLayer extends Layer {
    public SymbolLayer(String id) {
        super(id);
    }

    public StyleProperty getTextField() {
        return property("text-field");
    }
}
