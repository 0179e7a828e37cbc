// Stand-in for protobuf's GeneratedMessageLite (Tink's shaded copy): a message whose fields live in
// the matching real com.google.crypto.tink.proto message; f() is toByteString.
package com.google.crypto.tink.shaded.protobuf;

import com.google.protobuf.MessageLite;

public abstract class GeneratedMessageLite {
    /** The real proto message holding the current field values. */
    public abstract MessageLite toProto();

    /** A message with the same field values that later changes to this one do not touch. */
    protected abstract GeneratedMessageLite copy();

    /** The serialized message. */
    public final h_2 f() {
        return new h_2(toProto().toByteArray());
    }

    public final byte[] toByteArray() {
        return toProto().toByteArray();
    }

    @Override
    public boolean equals(Object o) {
        return o != null && o.getClass() == getClass() && toProto().equals(((GeneratedMessageLite) o).toProto());
    }

    @Override
    public int hashCode() {
        return toProto().hashCode();
    }

    @Override
    public String toString() {
        return toProto().toString();
    }
}
