// Stand-in for Tink's KmsEnvelopeAeadKey proto message (shaded build): version and format, kept in
// the real com.google.crypto.tink.proto.KmsEnvelopeAeadKey.
package q4;

import com.google.crypto.tink.proto.KmsEnvelopeAeadKey;
import com.google.crypto.tink.shaded.protobuf.GeneratedMessageLite;
import com.google.crypto.tink.shaded.protobuf.v_2;

public final class u2_2 extends GeneratedMessageLite {
    KmsEnvelopeAeadKey proto;

    public u2_2(KmsEnvelopeAeadKey proto) {
        this.proto = proto;
    }

    public static v_2 C() {
        return new v_2(new u2_2(KmsEnvelopeAeadKey.getDefaultInstance()));
    }

    /** Sets key's format. */
    public static void z(u2_2 key, x2_2 format) {
        key.proto = key.proto.toBuilder().setParams(format.proto).build();
    }

    @Override
    public KmsEnvelopeAeadKey toProto() {
        return proto;
    }

    @Override
    protected GeneratedMessageLite copy() {
        return new u2_2(proto);
    }
}
