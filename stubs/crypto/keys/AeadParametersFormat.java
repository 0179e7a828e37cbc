// Stand-in for Tink's TinkProtoParametersFormat as the key handler calls it for AEAD parameters,
// with the AEAD key types registered first; the real Tink serializer writes the template.
package crypto.keys;

import com.google.crypto.tink.Parameters;
import com.google.crypto.tink.TinkProtoParametersFormat;
import com.google.crypto.tink.aead.AeadConfig;
import com.google.crypto.tink.aead.AeadParameters;

import java.security.GeneralSecurityException;

public final class AeadParametersFormat {
    private AeadParametersFormat() {
    }

    /** The serialized key template of AEAD parameters. */
    public static byte[] serialize(Parameters parameters) throws GeneralSecurityException {
        if (!(parameters instanceof AeadParameters)) {
            throw new GeneralSecurityException("Cannot serialize parameters " + parameters);
        }
        AeadConfig.register();
        return TinkProtoParametersFormat.serialize(parameters);
    }
}
