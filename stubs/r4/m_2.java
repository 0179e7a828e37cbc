// Stand-in for Tink's PrfMac (a MAC of tagSize bytes from a PRF); the real
// com.google.crypto.tink.subtle.PrfMac does the work.
package r4;

import com.google.crypto.tink.Mac;
import com.google.crypto.tink.subtle.PrfMac;

import java.security.GeneralSecurityException;

public final class m_2 implements Mac {
    private final PrfMac mac;

    public m_2(l_2 prf, int tagSize) throws GeneralSecurityException {
        this.mac = new PrfMac(prf, tagSize);
    }

    @Override
    public byte[] computeMac(byte[] data) throws GeneralSecurityException {
        return mac.computeMac(data);
    }

    @Override
    public void verifyMac(byte[] mac, byte[] data) throws GeneralSecurityException {
        this.mac.verifyMac(mac, data);
    }
}
