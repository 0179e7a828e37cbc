// Stand-in for Tink's KeyTemplate proto message (shaded build): type URL (E), value (F) and output
// prefix type (D), kept in the real com.google.crypto.tink.proto.KeyTemplate.
package q4;

import com.google.crypto.tink.proto.KeyTemplate;
import com.google.crypto.tink.shaded.protobuf.GeneratedMessageLite;
import com.google.crypto.tink.shaded.protobuf.f0_2;
import com.google.crypto.tink.shaded.protobuf.h_2;
import com.google.crypto.tink.shaded.protobuf.n_2;
import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;

public final class z1_2 extends GeneratedMessageLite {
    KeyTemplate proto;

    public z1_2(KeyTemplate proto) {
        this.proto = proto;
    }

    /** A builder of a new template. */
    public static y1_2 G() {
        return new y1_2(new z1_2(KeyTemplate.getDefaultInstance()));
    }

    /** Parses a serialized template. */
    public static z1_2 I(byte[] data, n_2 registry) throws f0_2 {
        try {
            return new z1_2(KeyTemplate.parseFrom(data, registry.registry));
        } catch (InvalidProtocolBufferException e) {
            throw new f0_2(e);
        }
    }

    public String E() {
        return proto.getTypeUrl();
    }

    public h_2 F() {
        return new h_2(proto.getValue().toByteArray());
    }

    public y2_2 D() {
        return y2_2.fromProto(proto.getOutputPrefixType());
    }

    @Override
    public KeyTemplate toProto() {
        return proto;
    }

    @Override
    protected GeneratedMessageLite copy() {
        return new z1_2(proto);
    }

    static ByteString bytes(h_2 value) {
        return ByteString.copyFrom(value.toByteArray());
    }
}
