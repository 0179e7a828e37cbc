// Stand-in for protobuf's UnknownFieldSetLite (Tink's shaded copy): fields kept by tag in the order
// read; values are Long (varint), Integer (fixed32), Long (fixed64), ByteString (bytes) or
// UnknownFieldSetLite (group).
package com.google.crypto.tink.shaded.protobuf;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public final class UnknownFieldSetLite {
    private final List<Integer> tags = new ArrayList<>();
    private final List<Object> values = new ArrayList<>();
    private boolean mutable = true;

    /** A new empty set. */
    public static UnknownFieldSetLite newInstance() {
        return new UnknownFieldSetLite();
    }

    /** Stores a field read under tag. */
    public void storeField(int tag, Object value) {
        if (!mutable) {
            throw new UnsupportedOperationException();
        }
        tags.add(tag);
        values.add(value);
    }

    /** Stops further changes. */
    public void makeImmutable() {
        mutable = false;
    }

    public int getCount() {
        return tags.size();
    }

    public int getTag(int index) {
        return tags.get(index);
    }

    public Object getValue(int index) {
        return values.get(index);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof UnknownFieldSetLite && tags.equals(((UnknownFieldSetLite) o).tags) && values.equals(((UnknownFieldSetLite) o).values);
    }

    @Override
    public int hashCode() {
        return Objects.hash(tags, values);
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("{");
        for (int i = 0; i < tags.size(); i++) {
            if (i > 0) {
                builder.append(", ");
            }
            builder.append(tags.get(i) >>> 3).append(':').append(values.get(i));
        }
        return builder.append('}').toString();
    }
}
