// Stand-in for Tink's AesCtrHmacAeadParameters: IV size (c), tag size (d) and HMAC hash name (f).
package d4;

import com.google.crypto.tink.aead.AesCtrHmacAeadParameters;

public final class k_2 extends c_2 {
    public final int c;
    public final int d;
    public final String f;

    public k_2(AesCtrHmacAeadParameters tink) {
        super(tink);
        this.c = tink.getIvSizeBytes();
        this.d = tink.getTagSizeBytes();
        this.f = tink.getHashType().toString();
    }
}
