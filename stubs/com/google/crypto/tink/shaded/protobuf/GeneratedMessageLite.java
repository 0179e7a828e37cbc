// Stand-in for protobuf's GeneratedMessageLite (Tink's shaded copy): a message whose fields live in
// the matching real com.google.crypto.tink.proto message; Builder is its GeneratedMessageLite.Builder.
package com.google.crypto.tink.shaded.protobuf;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLite;

public abstract class GeneratedMessageLite {
    /** The real proto message holding the current field values. */
    public abstract MessageLite toProto();

    /** A message with the same field values that later changes to this one do not touch. */
    protected abstract GeneratedMessageLite copy();

    /** The serialized message. */
    public final ByteString toByteString() {
        return ByteString.copyFrom(toProto().toByteArray());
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

    /** protobuf's GeneratedMessageLite.Builder: instance is the message being built. */
    public static class Builder {
        public GeneratedMessageLite instance;
        private boolean built;

        public Builder(GeneratedMessageLite instance) {
            this.instance = instance;
        }

        /** Copies the message before a change once it has been built: call before changing instance. */
        public final void copyOnWrite() {
            if (built) {
                instance = instance.copy();
                built = false;
            }
        }

        /** The built message. */
        public final GeneratedMessageLite build() {
            built = true;
            return instance;
        }
    }
}
