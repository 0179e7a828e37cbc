// Stand-in for Tink's ParametersSerializer function: parameters as a proto parameters serialization.
package l4;

import java.security.GeneralSecurityException;

public interface f_2 {
    h0_2 a(c4.j parameters) throws GeneralSecurityException;
}
