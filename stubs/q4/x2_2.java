// Stand-in for Tink's KmsEnvelopeAeadKeyFormat proto message (shaded build): KEK URI and DEK
// template, kept in the real com.google.crypto.tink.proto.KmsEnvelopeAeadKeyFormat.
package q4;

import com.google.crypto.tink.proto.KmsEnvelopeAeadKeyFormat;
import com.google.crypto.tink.shaded.protobuf.GeneratedMessageLite;
import com.google.crypto.tink.shaded.protobuf.f0_2;
import com.google.crypto.tink.shaded.protobuf.h_2;
import com.google.crypto.tink.shaded.protobuf.n_2;
import com.google.protobuf.InvalidProtocolBufferException;

public final class x2_2 extends GeneratedMessageLite {
    KmsEnvelopeAeadKeyFormat proto;

    public x2_2(KmsEnvelopeAeadKeyFormat proto) {
        this.proto = proto;
    }

    public x2_2(String kekUri, z1_2 dekTemplate) {
        this(KmsEnvelopeAeadKeyFormat.newBuilder().setKekUri(kekUri).setDekTemplate(dekTemplate.proto).build());
    }

    public static x2_2 F(h_2 data, n_2 registry) throws f0_2 {
        try {
            return new x2_2(KmsEnvelopeAeadKeyFormat.parseFrom(data.toByteArray(), registry.registry));
        } catch (InvalidProtocolBufferException e) {
            throw new f0_2(e);
        }
    }

    public String getKekUri() {
        return proto.getKekUri();
    }

    public boolean hasDekTemplate() {
        return proto.hasDekTemplate();
    }

    public z1_2 getDekTemplate() {
        return new z1_2(proto.getDekTemplate());
    }

    @Override
    public KmsEnvelopeAeadKeyFormat toProto() {
        return proto;
    }

    @Override
    protected GeneratedMessageLite copy() {
        return new x2_2(proto);
    }
}
