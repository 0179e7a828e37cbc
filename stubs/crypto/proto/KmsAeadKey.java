// Stand-in for Tink's KmsAeadKey proto message as the shaded-protobuf build has it: version and
// format (params), kept in the real com.google.crypto.tink.proto.KmsAeadKey.
package crypto.proto;

import com.google.crypto.tink.shaded.protobuf.GeneratedMessageLite;
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.ByteString;
import com.google.crypto.tink.shaded.protobuf.ExtensionRegistryLite;

public final class KmsAeadKey extends GeneratedMessageLite {
    com.google.crypto.tink.proto.KmsAeadKey proto;

    public KmsAeadKey(com.google.crypto.tink.proto.KmsAeadKey proto) {
        this.proto = proto;
    }

    public static GeneratedMessageLite.Builder newBuilder() {
        return new GeneratedMessageLite.Builder(new KmsAeadKey(com.google.crypto.tink.proto.KmsAeadKey.getDefaultInstance()));
    }

    /** Sets key's format. */
    public static void setParams(KmsAeadKey key, KmsAeadKeyFormat format) {
        // Unlike a built protobuf message, which never changes, this swaps the wrapped proto of
        // key in place, so every holder of key sees the new params.
        key.proto = key.proto.toBuilder().setParams(format.proto).build();
    }

    public static KmsAeadKey parseFrom(ByteString data, ExtensionRegistryLite registry) throws InvalidProtocolBufferException {
        try {
            return new KmsAeadKey(com.google.crypto.tink.proto.KmsAeadKey.parseFrom(data.toByteArray(), registry.registry));
        } catch (com.google.protobuf.InvalidProtocolBufferException e) {
            throw ParseFailure.of(e);
        }
    }

    public int getVersion() {
        return proto.getVersion();
    }

    public KmsAeadKeyFormat getParams() {
        return new KmsAeadKeyFormat(proto.getParams());
    }

    @Override
    public com.google.crypto.tink.proto.KmsAeadKey toProto() {
        return proto;
    }

    @Override
    protected GeneratedMessageLite copy() {
        return new KmsAeadKey(proto);
    }
}
