// Stand-in for protobuf's ByteString (Tink's shaded copy): immutable bytes with size() and f(i) = byteAt.
package com.google.crypto.tink.shaded.protobuf;

import java.util.Arrays;

public class h_2 {
    /** The empty byte string. */
    public static final h_2 i = new h_2(new byte[0]);

    private final byte[] bytes;

    public h_2(byte[] bytes) {
        this.bytes = bytes.clone();
    }

    /** A byte string holding a copy of length bytes of data from offset. */
    public static h_2 h(byte[] data, int offset, int length) {
        return new h_2(Arrays.copyOfRange(data, offset, offset + length));
    }

    public int size() {
        return bytes.length;
    }

    /** The byte at index. */
    public byte f(int index) {
        return bytes[index];
    }

    public byte[] toByteArray() {
        return bytes.clone();
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof h_2 && Arrays.equals(bytes, ((h_2) o).bytes);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(bytes);
    }
}
