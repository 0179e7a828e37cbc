// Stand-in for Tink's LegacyKmsEnvelopeAeadKey: parameters (c), output prefix (d) and id
// requirement (e).
package d4;

import java.security.GeneralSecurityException;

public final class e0_2 extends t9.l_2 {
    public final f0_2 c;
    public final s4.a_2 d;
    public final Integer e;

    private e0_2(f0_2 parameters, s4.a_2 outputPrefix, Integer idRequirement) {
        this.c = parameters;
        this.d = outputPrefix;
        this.e = idRequirement;
    }

    /** A key for parameters; TINK keys need an id requirement and NO_PREFIX keys must have none. */
    public static e0_2 E(f0_2 parameters, Integer idRequirement) throws GeneralSecurityException {
        if (parameters.a == j.TINK) {
            if (idRequirement == null) {
                throw new GeneralSecurityException("For given Variant TINK the value of idRequirement must be non-null");
            }
            return new e0_2(parameters, l4.s_2.b(idRequirement), idRequirement);
        }
        if (idRequirement != null) {
            throw new GeneralSecurityException("For given Variant NO_PREFIX the value of idRequirement must be null");
        }
        return new e0_2(parameters, l4.s_2.a, null);
    }
}
