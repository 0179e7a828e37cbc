// Stand-in for Tink's KeyTemplate.Builder (shaded-protobuf build): sets the type URL, the value and
// the output prefix type.
package crypto.proto;

import com.google.crypto.tink.shaded.protobuf.GeneratedMessageLite;
import com.google.protobuf.ByteString;

public final class KeyTemplateBuilder extends GeneratedMessageLite.Builder {
    public KeyTemplateBuilder(KeyTemplate instance) {
        super(instance);
    }

    public KeyTemplateBuilder setTypeUrl(String typeUrl) {
        copyOnWrite();
        KeyTemplate template = (KeyTemplate) this.instance;
        template.proto = template.proto.toBuilder().setTypeUrl(typeUrl).build();
        return this;
    }

    public KeyTemplateBuilder setValue(ByteString value) {
        copyOnWrite();
        KeyTemplate template = (KeyTemplate) this.instance;
        template.proto = template.proto.toBuilder().setValue(KeyTemplate.bytes(value)).build();
        return this;
    }

    public KeyTemplateBuilder setOutputPrefixType(OutputPrefixType outputPrefixType) {
        copyOnWrite();
        KeyTemplate template = (KeyTemplate) this.instance;
        template.proto = template.proto.toBuilder().setOutputPrefixType(outputPrefixType.toProto()).build();
        return this;
    }
}
