// Stand-in for MapLibre's Layer: an id and its style properties.
package org.maplibre.android.style.layers;

import java.util.LinkedHashMap;
import java.util.Map;

import properties.StyleProperty;

public abstract class Layer {
    public final String id;
    protected final Map<String, StyleProperty> properties = new LinkedHashMap<>();

    protected Layer(String id) {
        this.id = id;
    }

    /** Sets each property, replacing one of the same name. */
    public void setProperties(StyleProperty... props) {
        for (StyleProperty prop : props) {
            properties.put(prop.name, prop);
        }
    }

    /** The named property; a missing one has a null value. */
    protected StyleProperty property(String name) {
        StyleProperty prop = properties.get(name);
        return prop != null ? prop : new StyleProperty(name, null);
    }
}
