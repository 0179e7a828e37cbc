// Stand-in for Tink's ChaCha20Poly1305Jce with the key's output prefix: c() is the JCE cipher (which
// fails where the platform lacks a usable one); the real com.google.crypto.tink.aead.internal.ChaCha20Poly1305Jce
// does the work.
package e4;

import com.google.crypto.tink.InsecureSecretKeyAccess;
import com.google.crypto.tink.aead.ChaCha20Poly1305Key;
import com.google.crypto.tink.aead.internal.ChaCha20Poly1305Jce;
import com.google.crypto.tink.util.SecretBytes;

import java.security.GeneralSecurityException;
import java.security.Provider;

import javax.crypto.Cipher;

public final class l_2 extends r4.Prefixed {
    /** The provider of the JCE cipher in use. */
    public final Provider provider;

    public l_2(byte[] key, byte[] outputPrefix, Provider provider) throws GeneralSecurityException {
        super(ChaCha20Poly1305Jce.create(
                ChaCha20Poly1305Key.create(SecretBytes.copyFrom(key, InsecureSecretKeyAccess.get()))), outputPrefix);
        this.provider = provider;
    }

    /** A new ChaCha20-Poly1305 JCE cipher; throws when Tink can't use the platform's one. */
    public static Cipher c() throws GeneralSecurityException {
        if (!ChaCha20Poly1305Jce.isSupported()) {
            throw new GeneralSecurityException("JCE does not support algorithm: ChaCha20-Poly1305");
        }
        return Cipher.getInstance("ChaCha20-Poly1305");
    }
}
