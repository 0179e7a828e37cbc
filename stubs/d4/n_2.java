// Stand-in for Tink's AesEaxParameters: IV size (b) and tag size (c).
package d4;

import com.google.crypto.tink.aead.AesEaxParameters;

public final class n_2 extends c_2 {
    public final int b;
    public final int c;

    public n_2(AesEaxParameters tink) {
        super(tink);
        this.b = tink.getIvSizeBytes();
        this.c = tink.getTagSizeBytes();
    }
}
