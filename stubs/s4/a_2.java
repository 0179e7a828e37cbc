// Stand-in for Tink's Bytes: immutable bytes (a key's output prefix, secret key material); b() is
// toByteArray. Holds a real com.google.crypto.tink.util.Bytes.
package s4;

import com.google.crypto.tink.util.Bytes;

public final class a_2 {
    public final Bytes bytes;

    public a_2(Bytes bytes) {
        this.bytes = bytes;
    }

    public a_2(byte[] data) {
        this(Bytes.copyFrom(data));
    }

    /** A copy of the bytes. */
    public byte[] b() {
        return bytes.toByteArray();
    }

    public int size() {
        return bytes.size();
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof a_2 && bytes.equals(((a_2) o).bytes);
    }

    @Override
    public int hashCode() {
        return bytes.hashCode();
    }

    @Override
    public String toString() {
        return bytes.toString();
    }
}
