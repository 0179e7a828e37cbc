// Stand-in helper for Tink's internal LegacyFullAead: an AEAD whose ciphertexts start with the key's
// output prefix; the real com.google.crypto.tink.aead.internal.LegacyFullAead does the work.
package crypto.aead;

import com.google.crypto.tink.Aead;
import com.google.crypto.tink.util.Bytes;

import java.security.GeneralSecurityException;

public class PrefixedAead implements Aead {
    private final Aead aead;

    public PrefixedAead(Aead raw, byte[] outputPrefix) {
        this.aead = com.google.crypto.tink.aead.internal.LegacyFullAead.create(raw, Bytes.copyFrom(outputPrefix));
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
