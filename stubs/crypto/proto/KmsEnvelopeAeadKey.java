// Stand-in for Tink's KmsEnvelopeAeadKey proto message as the shaded-protobuf build has it: version
// and format (params), kept in the real com.google.crypto.tink.proto.KmsEnvelopeAeadKey.
package crypto.proto;

import com.google.crypto.tink.shaded.protobuf.GeneratedMessageLite;

public final class KmsEnvelopeAeadKey extends GeneratedMessageLite {
    com.google.crypto.tink.proto.KmsEnvelopeAeadKey proto;

    public KmsEnvelopeAeadKey(com.google.crypto.tink.proto.KmsEnvelopeAeadKey proto) {
        this.proto = proto;
    }

    public static GeneratedMessageLite.Builder newBuilder() {
        return new GeneratedMessageLite.Builder(new KmsEnvelopeAeadKey(com.google.crypto.tink.proto.KmsEnvelopeAeadKey.getDefaultInstance()));
    }

    /** Sets key's format. */
    public static void setParams(KmsEnvelopeAeadKey key, KmsEnvelopeAeadKeyFormat format) {
        key.proto = key.proto.toBuilder().setParams(format.proto).build();
    }

    @Override
    public com.google.crypto.tink.proto.KmsEnvelopeAeadKey toProto() {
        return proto;
    }

    @Override
    protected GeneratedMessageLite copy() {
        return new KmsEnvelopeAeadKey(proto);
    }
}
