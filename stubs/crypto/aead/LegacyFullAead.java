// Stand-in for Tink's internal LegacyFullAead: a raw AEAD (local, remote or envelope) whose
// ciphertexts start with the key's output prefix; kind 2 is the pure-Java ChaCha20-Poly1305 made
// from key bytes.
package crypto.aead;

import com.google.crypto.tink.Aead;
import com.google.crypto.tink.subtle.ChaCha20Poly1305;

import java.security.GeneralSecurityException;

public final class LegacyFullAead extends PrefixedAead {
    public LegacyFullAead(Aead raw, byte[] outputPrefix) {
        super(raw, outputPrefix);
    }

    public LegacyFullAead(int kind, byte[] key, byte[] outputPrefix) throws GeneralSecurityException {
        super(raw(kind, key), outputPrefix);
    }

    private static Aead raw(int kind, byte[] key) throws GeneralSecurityException {
        if (kind == 2) {
            return new ChaCha20Poly1305(key);
        }
        throw new GeneralSecurityException("Unknown AEAD kind " + kind);
    }
}
