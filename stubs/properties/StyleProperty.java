// Stand-in for MapLibre's PropertyValue: a style property's name and value.
package properties;

public class StyleProperty {
    public final String name;
    public final Object value;

    public StyleProperty(String name, Object value) {
        this.name = name;
        this.value = value;
    }

    @Override
    public String toString() {
        return name + ": " + value;
    }
}
