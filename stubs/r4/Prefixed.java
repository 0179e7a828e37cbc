// Stand-in helper for Tink's LegacyFullAead: an AEAD whose ciphertexts start with the key's output
// prefix; the real com.google.crypto.tink.aead.internal.LegacyFullAead does the work.
package r4;

import com.google.crypto.tink.Aead;
import com.google.crypto.tink.aead.internal.LegacyFullAead;
import com.google.crypto.tink.util.Bytes;

import java.security.GeneralSecurityException;

public class Prefixed implements c4.a_2 {
    private final Aead aead;

    public Prefixed(Aead raw, byte[] outputPrefix) {
        this.aead = LegacyFullAead.create(raw, Bytes.copyFrom(outputPrefix));
    }

    @Override
    public byte[] encrypt(byte[] plaintext, byte[] associatedData) throws GeneralSecurityException {
        return aead.encrypt(plaintext, associatedData);
    }

    @Override
    public byte[] decrypt(byte[] ciphertext, byte[] associatedData) throws GeneralSecurityException {
        return aead.decrypt(ciphertext, associatedData);
    }
}
