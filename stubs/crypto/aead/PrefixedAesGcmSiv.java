// Stand-in for Tink's internal AesGcmSiv made with the key's output prefix; the real
// com.google.crypto.tink.aead.internal.AesGcmSiv does the work with the supplier's JCE ciphers.
package crypto.aead;

import com.google.crypto.tink.InsecureSecretKeyAccess;
import com.google.crypto.tink.aead.AesGcmSivKey;
import com.google.crypto.tink.aead.AesGcmSivParameters;
import com.google.crypto.tink.aead.internal.AesGcmSiv;
import com.google.crypto.tink.util.SecretBytes;

import java.security.GeneralSecurityException;

import javax.crypto.Cipher;

public final class PrefixedAesGcmSiv extends PrefixedAead {
    /** The empty associated data. */
    public static final byte[] EMPTY_ASSOCIATED_DATA = new byte[0];

    public PrefixedAesGcmSiv(byte[] key, byte[] outputPrefix, AesGcmSivCipherSupplier cipherSupplier) throws GeneralSecurityException {
        super(raw(key, cipherSupplier), outputPrefix);
    }

    private static com.google.crypto.tink.Aead raw(byte[] key, AesGcmSivCipherSupplier cipherSupplier) throws GeneralSecurityException {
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
    public static boolean isAesGcmSivCipher(Cipher cipher) {
        return AesGcmSiv.isAesGcmSivCipher(cipher);
    }
}
