// Stand-in for protobuf's Schema (Tink's shaded copy): makes, fills and freezes messages of one type.
package com.google.crypto.tink.shaded.protobuf;

import decoding.DecodeRegisters;

public interface Schema {
    /** A new empty message. */
    Object newInstance();

    /** Makes message immutable. */
    void makeImmutable(Object message);

    /** Merges the fields in data from position up to end into message. */
    void mergeFrom(Object message, byte[] data, int position, int end, DecodeRegisters registers)
            throws InvalidProtocolBufferException;
}
