// Stand-in for protobuf's Internal (Tink's shaded copy): the list type of repeated field values.
package com.google.crypto.tink.shaded.protobuf;

import java.util.List;

public final class Internal {
    private Internal() {
    }

    /** A list of repeated field values. */
    public interface ProtobufList<E> extends List<E> {
    }
}
