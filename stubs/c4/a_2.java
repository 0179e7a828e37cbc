// Stand-in for Tink's Aead primitive; it is the real com.google.crypto.tink.Aead (encrypt, decrypt).
package c4;

import com.google.crypto.tink.Aead;

import java.security.GeneralSecurityException;

public interface a_2 extends Aead {
    /** aead as this type: itself when it already is one, else a view that forwards to it. */
    static a_2 of(Aead aead) {
        if (aead instanceof a_2) {
            return (a_2) aead;
        }
        return new a_2() {
            @Override
            public byte[] encrypt(byte[] plaintext, byte[] associatedData) throws GeneralSecurityException {
                return aead.encrypt(plaintext, associatedData);
            }

            @Override
            public byte[] decrypt(byte[] ciphertext, byte[] associatedData) throws GeneralSecurityException {
                return aead.decrypt(ciphertext, associatedData);
            }
        };
    }
}
