// Stand-in for Tink's AesEaxJce made with the key's output prefix (a form the public API doesn't
// offer); the real com.google.crypto.tink.subtle.AesEaxJce does the work. FIPS is its FIPS
// compatibility.
package crypto.aead;

import com.google.crypto.tink.config.internal.TinkFipsUtil;
import com.google.crypto.tink.subtle.AesEaxJce;

import java.security.GeneralSecurityException;

public final class PrefixedAesEaxJce extends PrefixedAead {
    public static final TinkFipsUtil.AlgorithmFipsCompatibility FIPS = AesEaxJce.FIPS;

    public PrefixedAesEaxJce(int ivSize, byte[] key, byte[] outputPrefix) throws GeneralSecurityException {
        super(new AesEaxJce(key, ivSize), outputPrefix);
    }
}
