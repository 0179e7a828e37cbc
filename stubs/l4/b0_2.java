// Stand-in for Tink's PrimitiveConstructor.PrimitiveConstructionFunction: the primitive for a key.
package l4;

import java.security.GeneralSecurityException;

public interface b0_2 {
    Object f(t9.l_2 key) throws GeneralSecurityException;
}
