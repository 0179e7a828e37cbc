// Stand-in for Tink's KeyTemplate.Builder (shaded build): i sets the type URL, j the value, h the
// output prefix type.
package q4;

import com.google.crypto.tink.shaded.protobuf.h_2;
import com.google.crypto.tink.shaded.protobuf.v_2;

public final class y1_2 extends v_2 {
    public y1_2(z1_2 instance) {
        super(instance);
    }

    public y1_2 i(String typeUrl) {
        e();
        z1_2 template = (z1_2) this.i;
        template.proto = template.proto.toBuilder().setTypeUrl(typeUrl).build();
        return this;
    }

    public y1_2 j(h_2 value) {
        e();
        z1_2 template = (z1_2) this.i;
        template.proto = template.proto.toBuilder().setValue(z1_2.bytes(value)).build();
        return this;
    }

    public y1_2 h(y2_2 outputPrefixType) {
        e();
        z1_2 template = (z1_2) this.i;
        template.proto = template.proto.toBuilder().setOutputPrefixType(outputPrefixType.toProto()).build();
        return this;
    }
}
