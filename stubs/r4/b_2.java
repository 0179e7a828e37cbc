// Stand-in for Tink's AesEaxJce with the key's output prefix; the real
// com.google.crypto.tink.subtle.AesEaxJce does the work. e is its FIPS compatibility.
package r4;

import com.google.crypto.tink.subtle.AesEaxJce;

import java.security.GeneralSecurityException;

public final class b_2 extends Prefixed {
    public static final h4.c_2 e = h4.c_2.ALGORITHM_NOT_FIPS;

    public b_2(int ivSize, byte[] key, byte[] outputPrefix) throws GeneralSecurityException {
        super(new AesEaxJce(key, ivSize), outputPrefix);
    }
}
