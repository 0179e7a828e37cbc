// Stand-in for Tink's EncryptThenAuthenticate (AES-CTR then HMAC) with the key's output prefix; the
// real com.google.crypto.tink.subtle.EncryptThenAuthenticate does the work.
package r4;

import com.google.crypto.tink.subtle.EncryptThenAuthenticate;

public final class g_2 extends Prefixed {
    public g_2(a_2 cipher, m_2 mac, int tagSize, byte[] outputPrefix) {
        super(new EncryptThenAuthenticate(cipher, mac, tagSize), outputPrefix);
    }
}
