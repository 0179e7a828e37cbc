// Stand-in for Tink's EncryptThenAuthenticate (AES-CTR then HMAC) made with the key's output prefix
// (a form the public API doesn't offer); the real com.google.crypto.tink.subtle.EncryptThenAuthenticate
// does the work.
package crypto.aead;

import com.google.crypto.tink.Mac;
import com.google.crypto.tink.subtle.EncryptThenAuthenticate;
import com.google.crypto.tink.subtle.IndCpaCipher;

public final class PrefixedEncryptThenAuthenticate extends PrefixedAead {
    public PrefixedEncryptThenAuthenticate(IndCpaCipher cipher, Mac mac, int tagSize, byte[] outputPrefix) {
        super(new EncryptThenAuthenticate(cipher, mac, tagSize), outputPrefix);
    }
}
