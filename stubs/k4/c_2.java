// Stand-in for Tink's KMS AEAD lookup: b(key URI) is the AEAD of the registered client for that URI
// (the real com.google.crypto.tink.KmsClients).
package k4;

import com.google.crypto.tink.KmsClients;

import java.security.GeneralSecurityException;

public final class c_2 {
    private c_2() {}

    public static b_2 b(String keyUri) throws GeneralSecurityException {
        return new b_2(KmsClients.get(keyUri).getAead(keyUri));
    }
}
