// Stand-in for Tink's AES-GCM-SIV cipher supplier as one kind of a shared helper class (kind 4):
// get() makes a new JCE cipher.
package crypto.aead;

import java.security.GeneralSecurityException;

import javax.crypto.Cipher;

public class AesGcmSivCipherSupplier {
    public int kind;

    public AesGcmSivCipherSupplier(int kind) {
        this.kind = kind;
    }

    /** A new AES-GCM-SIV JCE cipher; throws where the platform has none. */
    public static Cipher newCipher() throws GeneralSecurityException {
        return Cipher.getInstance("AES/GCM-SIV/NoPadding");
    }

    /** The cipher this supplier gives. */
    public Cipher get() throws GeneralSecurityException {
        return newCipher();
    }
}
