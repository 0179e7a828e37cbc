// Stand-in for Tink's KeyTemplate proto message as the shaded-protobuf build has it: type URL, value
// and output prefix type, kept in the real com.google.crypto.tink.proto.KeyTemplate.
package crypto.proto;

import com.google.crypto.tink.shaded.protobuf.GeneratedMessageLite;
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.ByteString;
import com.google.crypto.tink.shaded.protobuf.ExtensionRegistryLite;
import com.google.protobuf.ByteString;

public final class KeyTemplate extends GeneratedMessageLite {
    com.google.crypto.tink.proto.KeyTemplate proto;

    public KeyTemplate(com.google.crypto.tink.proto.KeyTemplate proto) {
        this.proto = proto;
    }

    /** A builder of a new template. */
    public static KeyTemplateBuilder newBuilder() {
        return new KeyTemplateBuilder(new KeyTemplate(com.google.crypto.tink.proto.KeyTemplate.getDefaultInstance()));
    }

    /** Parses a serialized template. */
    public static KeyTemplate parseFrom(byte[] data, ExtensionRegistryLite registry) throws InvalidProtocolBufferException {
        try {
            return new KeyTemplate(com.google.crypto.tink.proto.KeyTemplate.parseFrom(data, registry.registry));
        } catch (com.google.protobuf.InvalidProtocolBufferException e) {
            throw ParseFailure.of(e);
        }
    }

    public String getTypeUrl() {
        return proto.getTypeUrl();
    }

    /**
     * Unlike the shaded getter, which gives the shaded ByteString, this gives a copy of the bytes
     * as an unshaded com.google.protobuf.ByteString.
     */
    public ByteString getValue() {
        return ByteString.copyFrom(proto.getValue().toByteArray());
    }

    public OutputPrefixType getOutputPrefixType() {
        return OutputPrefixType.fromProto(proto.getOutputPrefixType());
    }

    @Override
    public com.google.crypto.tink.proto.KeyTemplate toProto() {
        return proto;
    }

    @Override
    protected GeneratedMessageLite copy() {
        return new KeyTemplate(proto);
    }

    static ByteString bytes(ByteString value) {
        return ByteString.copyFrom(value.toByteArray());
    }
}
