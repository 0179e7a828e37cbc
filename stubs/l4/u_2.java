// Stand-in for Tink's KeyParser function: a key from its serialization.
package l4;

import java.security.GeneralSecurityException;

public interface u_2 {
    t9.l_2 b(j0_2 serialization) throws GeneralSecurityException;
}
