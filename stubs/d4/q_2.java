// Stand-in for Tink's AesGcmParameters: IV size (b) and tag size (c).
package d4;

import com.google.crypto.tink.aead.AesGcmParameters;

public final class q_2 extends c_2 {
    public final int b;
    public final int c;

    public q_2(AesGcmParameters tink) {
        super(tink);
        this.b = tink.getIvSizeBytes();
        this.c = tink.getTagSizeBytes();
    }
}
