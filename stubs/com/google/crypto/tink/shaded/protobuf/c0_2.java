// Stand-in for protobuf's ProtobufList (Tink's shaded copy): a list of repeated field values.
package com.google.crypto.tink.shaded.protobuf;

import java.util.List;

public interface c0_2<E> extends List<E> {
}
