// Stand-in for Tink's AesGcmSiv with the key's output prefix; the real
// com.google.crypto.tink.aead.internal.AesGcmSiv does the work with the supplier's JCE ciphers.
package e4;

import com.google.crypto.tink.InsecureSecretKeyAccess;
import com.google.crypto.tink.aead.AesGcmSivKey;
import com.google.crypto.tink.aead.AesGcmSivParameters;
import com.google.crypto.tink.aead.internal.AesGcmSiv;
import com.google.crypto.tink.util.SecretBytes;

import java.security.GeneralSecurityException;

import javax.crypto.Cipher;

public final class i_2 extends r4.Prefixed {
    /** The empty associated data. */
    public static final byte[] d = new byte[0];

    public i_2(byte[] key, byte[] outputPrefix, z_2 cipherSupplier) throws GeneralSecurityException {
        super(raw(key, cipherSupplier), outputPrefix);
    }

    private static com.google.crypto.tink.Aead raw(byte[] key, z_2 cipherSupplier) throws GeneralSecurityException {
        AesGcmSivParameters parameters = AesGcmSivParameters.builder()
                .setKeySizeBytes(key.length)
                .setVariant(AesGcmSivParameters.Variant.NO_PREFIX)
                .build();
        AesGcmSivKey sivKey = AesGcmSivKey.builder()
                .setParameters(parameters)
                .setKeyBytes(SecretBytes.copyFrom(key, InsecureSecretKeyAccess.get()))
                .build();
        return AesGcmSiv.create(sivKey, cipherSupplier::get);
    }

    /** Whether cipher really is AES-GCM-SIV (some providers ignore the mode). */
    public static boolean c(Cipher cipher) {
        return AesGcmSiv.isAesGcmSivCipher(cipher);
    }
}
