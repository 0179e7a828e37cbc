// Stand-in for Tink's LegacyKmsAeadProtoSerialization variant mapping: variant to output prefix
// type (a) and back (b).
package d4;

import java.security.GeneralSecurityException;

import q4.y2_2;

public final class d0_2 {
    private d0_2() {}

    public static y2_2 a(j variant) throws GeneralSecurityException {
        if (variant == j.TINK) {
            return y2_2.TINK;
        }
        if (variant == j.NO_PREFIX) {
            return y2_2.RAW;
        }
        throw new GeneralSecurityException("Unable to serialize variant: " + variant);
    }

    public static j b(y2_2 outputPrefixType) throws GeneralSecurityException {
        switch (outputPrefixType) {
            case TINK:
                return j.TINK;
            case RAW:
                return j.NO_PREFIX;
            default:
                throw new GeneralSecurityException("Unable to parse OutputPrefixType: " + outputPrefixType);
        }
    }
}
