// Stand-in for Tink's KmsAeadKeyFormat proto message (shaded build): the key URI (B), kept in the
// real com.google.crypto.tink.proto.KmsAeadKeyFormat.
package q4;

import com.google.crypto.tink.proto.KmsAeadKeyFormat;
import com.google.crypto.tink.shaded.protobuf.GeneratedMessageLite;
import com.google.crypto.tink.shaded.protobuf.f0_2;
import com.google.crypto.tink.shaded.protobuf.h_2;
import com.google.crypto.tink.shaded.protobuf.n_2;
import com.google.crypto.tink.shaded.protobuf.v_2;
import com.google.protobuf.InvalidProtocolBufferException;

public final class r2_2 extends GeneratedMessageLite {
    KmsAeadKeyFormat proto;

    public r2_2(KmsAeadKeyFormat proto) {
        this.proto = proto;
    }

    public static v_2 C() {
        return new v_2(new r2_2(KmsAeadKeyFormat.getDefaultInstance()));
    }

    /** Sets format's key URI. */
    public static void z(r2_2 format, String keyUri) {
        format.proto = format.proto.toBuilder().setKeyUri(keyUri).build();
    }

    public static r2_2 D(h_2 data, n_2 registry) throws f0_2 {
        try {
            return new r2_2(KmsAeadKeyFormat.parseFrom(data.toByteArray(), registry.registry));
        } catch (InvalidProtocolBufferException e) {
            throw new f0_2(e);
        }
    }

    public String B() {
        return proto.getKeyUri();
    }

    @Override
    public KmsAeadKeyFormat toProto() {
        return proto;
    }

    @Override
    protected GeneratedMessageLite copy() {
        return new r2_2(proto);
    }
}
