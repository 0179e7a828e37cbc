// Stand-in for Tink's KmsEnvelopeAeadKeyFormat proto message as the shaded-protobuf build has it:
// KEK URI and DEK template, kept in the real com.google.crypto.tink.proto.KmsEnvelopeAeadKeyFormat.
package crypto.proto;

import com.google.crypto.tink.shaded.protobuf.GeneratedMessageLite;
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.ByteString;
import com.google.crypto.tink.shaded.protobuf.ExtensionRegistryLite;

public final class KmsEnvelopeAeadKeyFormat extends GeneratedMessageLite {
    com.google.crypto.tink.proto.KmsEnvelopeAeadKeyFormat proto;

    public KmsEnvelopeAeadKeyFormat(com.google.crypto.tink.proto.KmsEnvelopeAeadKeyFormat proto) {
        this.proto = proto;
    }

    /**
     * The real message has no such constructor; it is made through its builder.
     */
    public KmsEnvelopeAeadKeyFormat(String kekUri, KeyTemplate dekTemplate) {
        this(com.google.crypto.tink.proto.KmsEnvelopeAeadKeyFormat.newBuilder().setKekUri(kekUri).setDekTemplate(dekTemplate.proto).build());
    }

    public static KmsEnvelopeAeadKeyFormat parseFrom(ByteString data, ExtensionRegistryLite registry) throws InvalidProtocolBufferException {
        try {
            return new KmsEnvelopeAeadKeyFormat(com.google.crypto.tink.proto.KmsEnvelopeAeadKeyFormat.parseFrom(data.toByteArray(), registry.registry));
        } catch (com.google.protobuf.InvalidProtocolBufferException e) {
            throw ParseFailure.of(e);
        }
    }

    public String getKekUri() {
        return proto.getKekUri();
    }

    public boolean hasDekTemplate() {
        return proto.hasDekTemplate();
    }

    public KeyTemplate getDekTemplate() {
        return new KeyTemplate(proto.getDekTemplate());
    }

    @Override
    public com.google.crypto.tink.proto.KmsEnvelopeAeadKeyFormat toProto() {
        return proto;
    }

    @Override
    protected GeneratedMessageLite copy() {
        return new KmsEnvelopeAeadKeyFormat(proto);
    }
}
