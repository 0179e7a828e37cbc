// Stand-in for Kotlin's EnumEntriesList: an enum's constants (from values()) as a read-only list.
package m8;

import java.util.AbstractList;

public final class b_2<E extends Enum<E>> extends AbstractList<E> implements a_2<E> {
    private final E[] entries;

    public b_2(E[] entries) {
        this.entries = entries;
    }

    @Override
    public E get(int index) {
        return entries[index];
    }

    @Override
    public int size() {
        return entries.length;
    }
}
