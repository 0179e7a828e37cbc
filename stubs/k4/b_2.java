// Stand-in for the AEAD a KMS client gives for a key URI: the real com.google.crypto.tink.Aead of
// that client does the work.
package k4;

import com.google.crypto.tink.Aead;

import java.security.GeneralSecurityException;

public final class b_2 implements c4.a_2 {
    private final Aead remote;

    public b_2(Aead remote) {
        this.remote = remote;
    }

    @Override
    public byte[] encrypt(byte[] plaintext, byte[] associatedData) throws GeneralSecurityException {
        return remote.encrypt(plaintext, associatedData);
    }

    @Override
    public byte[] decrypt(byte[] ciphertext, byte[] associatedData) throws GeneralSecurityException {
        return remote.decrypt(ciphertext, associatedData);
    }
}
