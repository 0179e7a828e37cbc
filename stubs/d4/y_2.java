// Stand-in for Tink's KmsEnvelopeAead: each message gets a new data key from the DEK template,
// wrapped by the remote AEAD; the work is done by the real com.google.crypto.tink.aead.KmsEnvelopeAead.
package d4;

import com.google.crypto.tink.aead.AeadConfig;
import com.google.crypto.tink.aead.KmsEnvelopeAead;

import java.security.GeneralSecurityException;

public final class y_2 implements c4.a_2 {
    /** The empty associated data. */
    public static final byte[] d = new byte[0];

    private final KmsEnvelopeAead envelope;

    public y_2(q4.z1_2 dekTemplate, k4.b_2 remote) throws GeneralSecurityException {
        AeadConfig.register();
        this.envelope = new KmsEnvelopeAead(dekTemplate.toProto(), remote);
    }

    @Override
    public byte[] encrypt(byte[] plaintext, byte[] associatedData) throws GeneralSecurityException {
        return envelope.encrypt(plaintext, associatedData);
    }

    @Override
    public byte[] decrypt(byte[] ciphertext, byte[] associatedData) throws GeneralSecurityException {
        return envelope.decrypt(ciphertext, associatedData);
    }
}
