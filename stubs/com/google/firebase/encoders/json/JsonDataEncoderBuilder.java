// Stand-in for Firebase encoders' JsonDataEncoderBuilder: object encoders and value encoders by class
// (Gson JsonSerializer or TypeAdapter), the fallback encoder, and whether nulls are left out.
package com.google.firebase.encoders.json;

import java.util.Map;

public class JsonDataEncoderBuilder {
    public final Map<Class<?>, Object> objectEncoders;
    public final Map<Class<?>, Object> valueEncoders;
    public final Object fallbackEncoder;
    public final boolean ignoreNullValues;

    public JsonDataEncoderBuilder(Map<Class<?>, Object> objectEncoders, Map<Class<?>, Object> valueEncoders,
            Object fallbackEncoder, boolean ignoreNullValues) {
        this.objectEncoders = objectEncoders;
        this.valueEncoders = valueEncoders;
        this.fallbackEncoder = fallbackEncoder;
        this.ignoreNullValues = ignoreNullValues;
    }
}
