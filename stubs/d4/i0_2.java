// Stand-in for Tink's LegacyKmsEnvelopeAeadProtoSerialization helpers: parameters from a key format
// (a), the key format of parameters (b) and the output prefix type of a variant (c).
package d4;

import com.google.crypto.tink.TinkProtoParametersFormat;
import com.google.crypto.tink.aead.AeadConfig;

import java.security.GeneralSecurityException;

import q4.x2_2;
import q4.y2_2;
import q4.z1_2;

public final class i0_2 {
    private i0_2() {}

    public static f0_2 a(x2_2 format, y2_2 outputPrefixType) throws GeneralSecurityException {
        if (!format.hasDekTemplate()) {
            throw new GeneralSecurityException("KmsEnvelopeAeadKeyFormat has no DEK template");
        }
        z1_2 dekTemplate = format.getDekTemplate();
        AeadConfig.register();
        c_2 dekParameters = c_2.wrap(TinkProtoParametersFormat.parse(dekTemplate.toByteArray()));
        return new f0_2(d0_2.b(outputPrefixType), format.getKekUri(), dekTemplate.E(), dekParameters);
    }

    public static x2_2 b(f0_2 parameters) throws GeneralSecurityException {
        try {
            z1_2 dekTemplate = z1_2.I(android.support.v4.media.session.a_2.Q(parameters.d),
                    com.google.crypto.tink.shaded.protobuf.n_2.a());
            return new x2_2(parameters.b, dekTemplate);
        } catch (com.google.crypto.tink.shaded.protobuf.f0_2 e) {
            throw new GeneralSecurityException("Parsing the DEK template failed", e);
        }
    }

    public static y2_2 c(j variant) throws GeneralSecurityException {
        return d0_2.a(variant);
    }
}
