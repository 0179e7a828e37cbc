// Stand-in for Tink's ParametersSerializer.ParametersSerializationFunction in the form this build
// calls it: parameters as a proto parameters serialization.
package crypto.keys;

import com.google.crypto.tink.Parameters;

import java.security.GeneralSecurityException;

public interface ParametersSerializationFunction {
    ProtoParametersSerialization serializeParameters(Parameters parameters) throws GeneralSecurityException;
}
