// Stand-in for Tink's PrimitiveConstructor.PrimitiveConstructionFunction in the form this build
// calls it: the primitive for a key.
package crypto.keys;

import com.google.crypto.tink.Key;

import java.security.GeneralSecurityException;

public interface PrimitiveConstructionFunction {
    Object constructPrimitive(Key key) throws GeneralSecurityException;
}
