// Stand-in for MapLibre's PropertyValue: a style property name a and its value b.
package properties;

public class StyleProperty {
    public final String a;
    public final Object b;

    public StyleProperty(String name, Object value) {
        this.a = name;
        this.b = value;
    }

    @Override
    public String toString() {
        return a + ": " + b;
    }
}
