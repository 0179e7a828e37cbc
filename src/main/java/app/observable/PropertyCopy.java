/*
 * A kind-0 property whose map starts as a shallow copy of another property's map entries.
 */
package app.observable;

import java.util.LinkedHashMap;

import app.channel.MethodChannelWrapper;

public final class PropertyCopy extends PropertyBase {
    public PropertyCopy(int i) {
        // The int is ignored; the copy comes from EmptyProperty.INSTANCE, whose kind-0 map starts
        // empty.
        this(EmptyProperty.INSTANCE);
    }

    public PropertyCopy(PropertyBase propertyBase) {
        super(0);
        propertyBase.getClass();
        ((LinkedHashMap) this.value).putAll((LinkedHashMap) propertyBase.value);
    }

    // Not provided by this subclass.
    @Override
    public void applyTo(MethodChannelWrapper methodChannelWrapper) {
        throw new AbstractMethodError();
    }

    // Not provided by this subclass.
    @Override
    public String describe() {
        throw new AbstractMethodError();
    }
}
