// Stand-in for Tink's KmsClients lookup: the registered KMS client for a key URI, through the real
// com.google.crypto.tink.KmsClients.
package c4;

import com.google.crypto.tink.KmsClient;
import com.google.crypto.tink.KmsClients;

import java.security.GeneralSecurityException;

public final class h_2 {
    private h_2() {}

    /** The client that supports keyUri; throws when none is registered. */
    public static KmsClient a(String keyUri) throws GeneralSecurityException {
        return KmsClients.get(keyUri);
    }
}
