// Stand-in for Firebase encoders' JSON encoder configuration: a object encoders and b value
// encoders by class (Gson JsonSerializer or TypeAdapter), c the fallback, d whether nulls are left out.
package c5;

import java.util.Map;

public class d_2 {
    public final Map<Class<?>, Object> a;
    public final Map<Class<?>, Object> b;
    public final Object c;
    public final boolean d;

    public d_2(Map<Class<?>, Object> objectEncoders, Map<Class<?>, Object> valueEncoders, Object fallback,
            boolean ignoreNullValues) {
        this.a = objectEncoders;
        this.b = valueEncoders;
        this.c = fallback;
        this.d = ignoreNullValues;
    }
}
