// Stand-in for Tink's KeySerializer function: a key as a proto key serialization.
package l4;

import java.security.GeneralSecurityException;

public interface w {
    g0_2 g(t9.l_2 key) throws GeneralSecurityException;
}
