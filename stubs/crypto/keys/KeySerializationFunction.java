// Stand-in for Tink's KeySerializer.KeySerializationFunction in the form this build calls it: a key
// as a proto key serialization.
package crypto.keys;

import com.google.crypto.tink.Key;

import java.security.GeneralSecurityException;

public interface KeySerializationFunction {
    ProtoKeySerialization serializeKey(Key key) throws GeneralSecurityException;
}
