// Stand-in for Tink's AesGcmJce with the key's output prefix; the real
// com.google.crypto.tink.subtle.AesGcmJce does the work. c is its FIPS compatibility.
package r4;

import com.google.crypto.tink.subtle.AesGcmJce;

import java.security.GeneralSecurityException;

public final class c_2 extends Prefixed {
    public static final h4.c_2 c = h4.c_2.ALGORITHM_REQUIRES_BORINGCRYPTO;

    public c_2(byte[] key, s4.a_2 outputPrefix) throws GeneralSecurityException {
        super(new AesGcmJce(key), outputPrefix.b());
    }
}
