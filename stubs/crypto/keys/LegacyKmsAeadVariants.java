// Stand-in for the variant mapping of Tink's internal LegacyKmsAeadProtoSerialization: variant to
// output prefix type and back.
package crypto.keys;

import com.google.crypto.tink.aead.LegacyKmsAeadParameters.Variant;

import java.security.GeneralSecurityException;

import crypto.proto.OutputPrefixType;

public final class LegacyKmsAeadVariants {
    private LegacyKmsAeadVariants() {}

    public static OutputPrefixType toOutputPrefixType(Variant variant) throws GeneralSecurityException {
        if (variant == Variant.TINK) {
            return OutputPrefixType.TINK;
        }
        if (variant == Variant.NO_PREFIX) {
            return OutputPrefixType.RAW;
        }
        throw new GeneralSecurityException("Unable to serialize variant: " + variant);
    }

    public static Variant toVariant(OutputPrefixType outputPrefixType) throws GeneralSecurityException {
        switch (outputPrefixType) {
            case TINK:
                return Variant.TINK;
            case RAW:
                return Variant.NO_PREFIX;
            default:
                throw new GeneralSecurityException("Unable to parse OutputPrefixType: " + outputPrefixType);
        }
    }
}
