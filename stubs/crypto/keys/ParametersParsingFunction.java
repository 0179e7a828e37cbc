// Stand-in for Tink's ParametersParser.ParametersParsingFunction in the form this build calls it:
// parameters from a proto parameters serialization.
package crypto.keys;

import com.google.crypto.tink.Parameters;

import java.security.GeneralSecurityException;

public interface ParametersParsingFunction {
    Parameters parseParameters(ProtoParametersSerialization serialization) throws GeneralSecurityException;
}
