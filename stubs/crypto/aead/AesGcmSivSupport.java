// Stand-in for Tink's AES-GCM-SIV support class: LOCAL_CIPHER is the per-thread cipher holder.
package crypto.aead;

public final class AesGcmSivSupport {
    public static final AesGcmSivThreadCipher LOCAL_CIPHER = new AesGcmSivThreadCipher();

    private AesGcmSivSupport() {}
}
