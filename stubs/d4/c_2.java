// Stand-in for Tink's AeadParameters: holds the real com.google.crypto.tink.aead.AeadParameters
// (tink), so it can be written as a key template by the real Tink serializers.
package d4;

import com.google.crypto.tink.Parameters;
import com.google.crypto.tink.aead.AeadParameters;
import com.google.crypto.tink.aead.AesCtrHmacAeadParameters;
import com.google.crypto.tink.aead.AesEaxParameters;
import com.google.crypto.tink.aead.AesGcmParameters;

import java.security.GeneralSecurityException;

public class c_2 extends c4.j {
    public final AeadParameters tink;

    public c_2(AeadParameters tink) {
        this.tink = tink;
    }

    /** The stand-in for real AEAD parameters, of the subclass that matches their algorithm. */
    public static c_2 wrap(Parameters parameters) throws GeneralSecurityException {
        if (parameters instanceof AesCtrHmacAeadParameters) {
            return new k_2((AesCtrHmacAeadParameters) parameters);
        }
        if (parameters instanceof AesEaxParameters) {
            return new n_2((AesEaxParameters) parameters);
        }
        if (parameters instanceof AesGcmParameters) {
            return new q_2((AesGcmParameters) parameters);
        }
        if (parameters instanceof AeadParameters) {
            return new c_2((AeadParameters) parameters);
        }
        throw new GeneralSecurityException("Not AEAD parameters: " + parameters);
    }

    public boolean hasIdRequirement() {
        return tink.hasIdRequirement();
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof c_2 && tink.equals(((c_2) o).tink);
    }

    @Override
    public int hashCode() {
        return tink.hashCode();
    }

    @Override
    public String toString() {
        return tink.toString();
    }
}
