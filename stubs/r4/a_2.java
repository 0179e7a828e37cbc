// Stand-in for Tink's AesCtrJceCipher (AES-CTR with a random IV); the real
// com.google.crypto.tink.subtle.AesCtrJceCipher does the work. d is its FIPS compatibility.
package r4;

import com.google.crypto.tink.subtle.AesCtrJceCipher;
import com.google.crypto.tink.subtle.IndCpaCipher;

import java.security.GeneralSecurityException;

public final class a_2 implements IndCpaCipher {
    public static final h4.c_2 d = h4.c_2.ALGORITHM_REQUIRES_BORINGCRYPTO;

    private final AesCtrJceCipher cipher;

    public a_2(byte[] key, int ivSize) throws GeneralSecurityException {
        this.cipher = new AesCtrJceCipher(key, ivSize);
    }

    @Override
    public byte[] encrypt(byte[] plaintext) throws GeneralSecurityException {
        return cipher.encrypt(plaintext);
    }

    @Override
    public byte[] decrypt(byte[] ciphertext) throws GeneralSecurityException {
        return cipher.decrypt(ciphertext);
    }
}
