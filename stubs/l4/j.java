// Stand-in for Tink's LegacyProtoKey: a key known only by its proto serialization (c).
package l4;

import java.security.GeneralSecurityException;

public final class j extends t9.l_2 {
    public final g0_2 c;

    public j(g0_2 serialization) {
        this.c = serialization;
    }

    /** Checks that a serialization is there to build the key's primitive from. */
    public static g0_2 E(g0_2 serialization) throws GeneralSecurityException {
        if (serialization == null) {
            throw new GeneralSecurityException("No key serialization");
        }
        return serialization;
    }
}
