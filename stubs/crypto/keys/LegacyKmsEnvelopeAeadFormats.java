// Stand-in for the helpers of Tink's internal LegacyKmsEnvelopeAeadProtoSerialization in the
// shaded-protobuf build: parameters from a key format, the key format of parameters and the output
// prefix type of a variant. The DEK parsing strategy follows the DEK template's type URL.
package crypto.keys;

import com.google.crypto.tink.TinkProtoParametersFormat;
import com.google.crypto.tink.aead.AeadConfig;
import com.google.crypto.tink.aead.AeadParameters;
import com.google.crypto.tink.aead.LegacyKmsEnvelopeAeadParameters;
import com.google.crypto.tink.aead.LegacyKmsEnvelopeAeadParameters.DekParsingStrategy;
import com.google.crypto.tink.aead.LegacyKmsEnvelopeAeadParameters.Variant;
import com.google.crypto.tink.shaded.protobuf.ExtensionRegistryLite;
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException;

import java.security.GeneralSecurityException;

import crypto.proto.KeyTemplate;
import crypto.proto.KmsEnvelopeAeadKeyFormat;
import crypto.proto.OutputPrefixType;

public final class LegacyKmsEnvelopeAeadFormats {
    private static final String TYPE_URL_PREFIX = "type.googleapis.com/google.crypto.tink.";

    private LegacyKmsEnvelopeAeadFormats() {}

    public static LegacyKmsEnvelopeAeadParameters parametersOf(KmsEnvelopeAeadKeyFormat format,
            OutputPrefixType outputPrefixType) throws GeneralSecurityException {
        if (!format.hasDekTemplate()) {
            throw new GeneralSecurityException("KmsEnvelopeAeadKeyFormat has no DEK template");
        }
        KeyTemplate dekTemplate = format.getDekTemplate();
        AeadConfig.register();
        AeadParameters dekParameters;
        try {
            dekParameters = (AeadParameters) TinkProtoParametersFormat.parse(dekTemplate.toByteArray());
        } catch (ClassCastException e) {
            throw new GeneralSecurityException("Not AEAD parameters: " + dekTemplate.getTypeUrl(), e);
        }
        return LegacyKmsEnvelopeAeadParameters.builder()
                .setVariant(toVariant(outputPrefixType))
                .setKekUri(format.getKekUri())
                .setDekParsingStrategy(dekParsingStrategy(dekTemplate.getTypeUrl()))
                .setDekParametersForNewKeys(dekParameters)
                .build();
    }

    public static KmsEnvelopeAeadKeyFormat keyFormatOf(LegacyKmsEnvelopeAeadParameters parameters)
            throws GeneralSecurityException {
        try {
            KeyTemplate dekTemplate = KeyTemplate.parseFrom(
                    AeadParametersFormat.serialize(parameters.getDekParametersForNewKeys()),
                    ExtensionRegistryLite.getEmptyRegistry());
            return new KmsEnvelopeAeadKeyFormat(parameters.getKekUri(), dekTemplate);
        } catch (InvalidProtocolBufferException e) {
            throw new GeneralSecurityException("Parsing the DEK template failed", e);
        }
    }

    public static OutputPrefixType toOutputPrefixType(Variant variant) throws GeneralSecurityException {
        if (variant == Variant.TINK) {
            return OutputPrefixType.TINK;
        }
        if (variant == Variant.NO_PREFIX) {
            return OutputPrefixType.RAW;
        }
        throw new GeneralSecurityException("Unable to serialize variant: " + variant);
    }

    private static Variant toVariant(OutputPrefixType outputPrefixType) throws GeneralSecurityException {
        switch (outputPrefixType) {
            case TINK:
                return Variant.TINK;
            case RAW:
                return Variant.NO_PREFIX;
            default:
                throw new GeneralSecurityException("Unable to parse OutputPrefixType: " + outputPrefixType);
        }
    }

    private static DekParsingStrategy dekParsingStrategy(String dekTypeUrl) throws GeneralSecurityException {
        switch (dekTypeUrl) {
            case TYPE_URL_PREFIX + "AesGcmKey":
                return DekParsingStrategy.ASSUME_AES_GCM;
            case TYPE_URL_PREFIX + "XChaCha20Poly1305Key":
                return DekParsingStrategy.ASSUME_XCHACHA20POLY1305;
            case TYPE_URL_PREFIX + "ChaCha20Poly1305Key":
                return DekParsingStrategy.ASSUME_CHACHA20POLY1305;
            case TYPE_URL_PREFIX + "AesCtrHmacAeadKey":
                return DekParsingStrategy.ASSUME_AES_CTR_HMAC;
            case TYPE_URL_PREFIX + "AesEaxKey":
                return DekParsingStrategy.ASSUME_AES_EAX;
            case TYPE_URL_PREFIX + "AesGcmSivKey":
                return DekParsingStrategy.ASSUME_AES_GCM_SIV;
            default:
                throw new GeneralSecurityException("Unsupported DEK type URL: " + dekTypeUrl);
        }
    }
}
