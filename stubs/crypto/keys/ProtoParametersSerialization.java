// Stand-in for Tink's internal ProtoParametersSerialization in the shaded-protobuf build: parameters
// as a key template.
package crypto.keys;

import crypto.proto.KeyTemplate;

public final class ProtoParametersSerialization implements Serialization {
    public final KeyTemplate keyTemplate;

    private ProtoParametersSerialization(KeyTemplate keyTemplate) {
        this.keyTemplate = keyTemplate;
    }

    /** The proto parameters serialization of keyTemplate. */
    public static ProtoParametersSerialization create(KeyTemplate keyTemplate) {
        return new ProtoParametersSerialization(keyTemplate);
    }
}
