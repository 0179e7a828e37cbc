// Stand-in for protobuf's Schema (Tink's shaded copy): makes, fills and freezes messages of one type.
package com.google.crypto.tink.shaded.protobuf;

import decoding.DecodeRegisters;

public interface c1_2 {
    /** A new empty message. */
    Object d();

    /** Makes message immutable. */
    void b(Object message);

    /** Merges the fields in data from position up to end into message. */
    void f(Object message, byte[] data, int position, int end, DecodeRegisters registers)
            throws InvalidProtocolBufferException;
}
