// Stand-in for Tink's per-thread AES-GCM-SIV cipher holder: each thread's JCE cipher, or null where
// the platform has none.
package crypto.aead;

import java.security.GeneralSecurityException;

import javax.crypto.Cipher;

public final class AesGcmSivThreadCipher extends ThreadLocal<Cipher> {
    @Override
    protected Cipher initialValue() {
        try {
            return AesGcmSivCipherSupplier.newCipher();
        } catch (GeneralSecurityException e) {
            return null;
        }
    }
}
