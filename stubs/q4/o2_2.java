// Stand-in for Tink's KmsAeadKey proto message (shaded build): version (B) and format (A), kept in
// the real com.google.crypto.tink.proto.KmsAeadKey.
package q4;

import com.google.crypto.tink.proto.KmsAeadKey;
import com.google.crypto.tink.shaded.protobuf.GeneratedMessageLite;
import com.google.crypto.tink.shaded.protobuf.f0_2;
import com.google.crypto.tink.shaded.protobuf.h_2;
import com.google.crypto.tink.shaded.protobuf.n_2;
import com.google.crypto.tink.shaded.protobuf.v_2;
import com.google.protobuf.InvalidProtocolBufferException;

public final class o2_2 extends GeneratedMessageLite {
    KmsAeadKey proto;

    public o2_2(KmsAeadKey proto) {
        this.proto = proto;
    }

    public static v_2 C() {
        return new v_2(new o2_2(KmsAeadKey.getDefaultInstance()));
    }

    /** Sets key's format. */
    public static void z(o2_2 key, r2_2 format) {
        key.proto = key.proto.toBuilder().setParams(format.proto).build();
    }

    public static o2_2 D(h_2 data, n_2 registry) throws f0_2 {
        try {
            return new o2_2(KmsAeadKey.parseFrom(data.toByteArray(), registry.registry));
        } catch (InvalidProtocolBufferException e) {
            throw new f0_2(e);
        }
    }

    public int B() {
        return proto.getVersion();
    }

    public r2_2 A() {
        return new r2_2(proto.getParams());
    }

    @Override
    public KmsAeadKey toProto() {
        return proto;
    }

    @Override
    protected GeneratedMessageLite copy() {
        return new o2_2(proto);
    }
}
