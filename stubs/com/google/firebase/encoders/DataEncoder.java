// Stand-in for Firebase encoders' DataEncoder as JsonDataEncoderBuilder.build() makes it: it encodes
// with the settings of the builder it was built from.
package com.google.firebase.encoders;

import com.google.firebase.encoders.json.JsonDataEncoderBuilder;

public class DataEncoder {
    public final JsonDataEncoderBuilder builder;

    public DataEncoder(JsonDataEncoderBuilder builder) {
        this.builder = builder;
    }
}
