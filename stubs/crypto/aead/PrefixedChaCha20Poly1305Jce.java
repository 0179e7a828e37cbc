// Stand-in for Tink's internal ChaCha20Poly1305Jce made with the key's output prefix: newCipher() is
// the JCE cipher (which fails where the platform lacks a usable one); the real
// com.google.crypto.tink.aead.internal.ChaCha20Poly1305Jce does the work.
package crypto.aead;

import com.google.crypto.tink.InsecureSecretKeyAccess;
import com.google.crypto.tink.aead.ChaCha20Poly1305Key;
import com.google.crypto.tink.aead.internal.ChaCha20Poly1305Jce;
import com.google.crypto.tink.util.SecretBytes;

import java.security.GeneralSecurityException;
import java.security.Provider;

import javax.crypto.Cipher;

public final class PrefixedChaCha20Poly1305Jce extends PrefixedAead {
    /** The provider of the JCE cipher in use. */
    public final Provider provider;

    public PrefixedChaCha20Poly1305Jce(byte[] key, byte[] outputPrefix, Provider provider) throws GeneralSecurityException {
        super(ChaCha20Poly1305Jce.create(
                ChaCha20Poly1305Key.create(SecretBytes.copyFrom(key, InsecureSecretKeyAccess.get()))), outputPrefix);
        this.provider = provider;
    }

    /** A new ChaCha20-Poly1305 JCE cipher; throws when Tink can't use the platform's one. */
    public static Cipher newCipher() throws GeneralSecurityException {
        if (!ChaCha20Poly1305Jce.isSupported()) {
            throw new GeneralSecurityException("JCE does not support algorithm: ChaCha20-Poly1305");
        }
        return Cipher.getInstance("ChaCha20-Poly1305");
    }
}
