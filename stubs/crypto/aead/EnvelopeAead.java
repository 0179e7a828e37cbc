// Stand-in for Tink's KmsEnvelopeAead made from a shaded-protobuf key template: each message gets a
// new data key from the DEK template, wrapped by the remote AEAD; the AEAD key types are registered
// first and the work is done by the real com.google.crypto.tink.aead.KmsEnvelopeAead.
package crypto.aead;

import com.google.crypto.tink.Aead;
import com.google.crypto.tink.aead.AeadConfig;
import com.google.crypto.tink.aead.KmsEnvelopeAead;

import java.security.GeneralSecurityException;

public final class EnvelopeAead implements Aead {
    /** The empty associated data. */
    public static final byte[] EMPTY_ASSOCIATED_DATA = new byte[0];

    private final KmsEnvelopeAead envelope;

    public EnvelopeAead(crypto.proto.KeyTemplate dekTemplate, Aead remote) throws GeneralSecurityException {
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
