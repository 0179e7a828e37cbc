// Stand-in for protobuf's IntArrayList (Tink's shaded copy): a growable list of ints; addInt adds one.
package com.google.crypto.tink.shaded.protobuf;

import java.util.AbstractList;
import java.util.Arrays;

public final class IntArrayList extends AbstractList<Integer> implements Internal.ProtobufList<Integer> {
    private int[] values = new int[10];
    private int size;

    /** Appends value. */
    public void addInt(int value) {
        // Appends without a mutability check, unlike protobuf's IntArrayList, which throws
        // UnsupportedOperationException once the list is made immutable.
        if (size == values.length) {
            values = Arrays.copyOf(values, size * 3 / 2 + 1);
        }
        values[size++] = value;
        modCount++;
    }

    public int getInt(int index) {
        if (index < 0 || index >= size) {
            throw new IndexOutOfBoundsException("Index:" + index + ", Size:" + size);
        }
        return values[index];
    }

    @Override
    public Integer get(int index) {
        return getInt(index);
    }

    @Override
    public boolean add(Integer value) {
        addInt(value);
        return true;
    }

    @Override
    public int size() {
        return size;
    }
}
