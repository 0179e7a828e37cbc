// Stand-in for Tink's SecretBytes: secret key material whose bytes are in h.
package s4;

public final class SecretBytes {
    public final a_2 h;

    public SecretBytes(byte[] data) {
        this.h = new a_2(data);
    }

    public int size() {
        return h.size();
    }
}
