// Stand-in for Tink's KeyParser.KeyParsingFunction in the form this build calls it: a key from its
// serialization.
package crypto.keys;

import com.google.crypto.tink.Key;

import java.security.GeneralSecurityException;

public interface KeyParsingFunction {
    Key parseKey(Serialization serialization) throws GeneralSecurityException;
}
