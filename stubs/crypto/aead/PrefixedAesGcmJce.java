// Stand-in for Tink's AesGcmJce made with the key's output prefix (a form the public API doesn't
// offer); the real com.google.crypto.tink.subtle.AesGcmJce does the work. FIPS is its FIPS
// compatibility.
package crypto.aead;

import com.google.crypto.tink.config.internal.TinkFipsUtil;
import com.google.crypto.tink.subtle.AesGcmJce;
import com.google.crypto.tink.util.Bytes;

import java.security.GeneralSecurityException;

public final class PrefixedAesGcmJce extends PrefixedAead {
    public static final TinkFipsUtil.AlgorithmFipsCompatibility FIPS = AesGcmJce.FIPS;

    public PrefixedAesGcmJce(byte[] key, Bytes outputPrefix) throws GeneralSecurityException {
        super(new AesGcmJce(key), outputPrefix.toByteArray());
    }
}
