// Stand-in for Tink's per-thread AES-GCM-SIV cipher holder: each thread's JCE cipher, or null where
// the platform has none.
package e4;

import java.security.GeneralSecurityException;

import javax.crypto.Cipher;

public final class e_2 extends ThreadLocal<Cipher> {
    @Override
    protected Cipher initialValue() {
        try {
            return z_2.d();
        } catch (GeneralSecurityException e) {
            return null;
        }
    }
}
