// Stand-in for Tink's KmsAeadKeyFormat proto message as the shaded-protobuf build has it: the key
// URI, kept in the real com.google.crypto.tink.proto.KmsAeadKeyFormat.
package crypto.proto;

import com.google.crypto.tink.shaded.protobuf.GeneratedMessageLite;
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.ByteString;
import com.google.crypto.tink.shaded.protobuf.ExtensionRegistryLite;

public final class KmsAeadKeyFormat extends GeneratedMessageLite {
    com.google.crypto.tink.proto.KmsAeadKeyFormat proto;

    public KmsAeadKeyFormat(com.google.crypto.tink.proto.KmsAeadKeyFormat proto) {
        this.proto = proto;
    }

    public static GeneratedMessageLite.Builder newBuilder() {
        return new GeneratedMessageLite.Builder(new KmsAeadKeyFormat(com.google.crypto.tink.proto.KmsAeadKeyFormat.getDefaultInstance()));
    }

    /** Sets format's key URI. */
    public static void setKeyUri(KmsAeadKeyFormat format, String keyUri) {
        // Unlike a built protobuf message, which never changes, this swaps the wrapped proto of
        // format in place, so every holder of format sees the new URI.
        format.proto = format.proto.toBuilder().setKeyUri(keyUri).build();
    }

    public static KmsAeadKeyFormat parseFrom(ByteString data, ExtensionRegistryLite registry) throws InvalidProtocolBufferException {
        try {
            return new KmsAeadKeyFormat(com.google.crypto.tink.proto.KmsAeadKeyFormat.parseFrom(data.toByteArray(), registry.registry));
        } catch (com.google.protobuf.InvalidProtocolBufferException e) {
            throw ParseFailure.of(e);
        }
    }

    public String getKeyUri() {
        return proto.getKeyUri();
    }

    @Override
    public com.google.crypto.tink.proto.KmsAeadKeyFormat toProto() {
        return proto;
    }

    @Override
    protected GeneratedMessageLite copy() {
        return new KmsAeadKeyFormat(proto);
    }
}
