// Stand-in for Tink's PrfHmacJce (an HMAC pseudo-random function); the real
// com.google.crypto.tink.subtle.PrfHmacJce does the work. l is its FIPS compatibility.
package r4;

import com.google.crypto.tink.prf.Prf;
import com.google.crypto.tink.subtle.PrfHmacJce;

import java.security.GeneralSecurityException;
import java.security.Key;

public final class l_2 implements Prf {
    public static final h4.c_2 l = h4.c_2.ALGORITHM_REQUIRES_BORINGCRYPTO;

    private final PrfHmacJce prf;

    public l_2(String algorithm, Key key) throws GeneralSecurityException {
        this.prf = new PrfHmacJce(algorithm, key);
    }

    @Override
    public byte[] compute(byte[] input, int outputLength) throws GeneralSecurityException {
        return prf.compute(input, outputLength);
    }
}
