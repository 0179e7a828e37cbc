// Stand-in for Tink's ParametersParser function: parameters from a proto parameters serialization.
package l4;

import java.security.GeneralSecurityException;

public interface d_2 {
    c4.j e(h0_2 serialization) throws GeneralSecurityException;
}
