// Stand-in for Tink's LegacyKmsAeadKey: parameters (c), output prefix (d) and id requirement (e).
package d4;

import java.security.GeneralSecurityException;

public final class a0_2 extends t9.l_2 {
    public final b0_2 c;
    public final s4.a_2 d;
    public final Integer e;

    private a0_2(b0_2 parameters, s4.a_2 outputPrefix, Integer idRequirement) {
        this.c = parameters;
        this.d = outputPrefix;
        this.e = idRequirement;
    }

    /** A key for parameters; TINK keys need an id requirement and NO_PREFIX keys must have none. */
    public static a0_2 E(b0_2 parameters, Integer idRequirement) throws GeneralSecurityException {
        if (parameters.b == j.TINK) {
            if (idRequirement == null) {
                throw new GeneralSecurityException("For given Variant TINK the value of idRequirement must be non-null");
            }
            return new a0_2(parameters, l4.s_2.b(idRequirement), idRequirement);
        }
        if (idRequirement != null) {
            throw new GeneralSecurityException("For given Variant NO_PREFIX the value of idRequirement must be null");
        }
        return new a0_2(parameters, l4.s_2.a, null);
    }
}
