// Stand-in for AndroidX collection's ArraySet: an insertion-ordered set; ElementIterator walks a
// snapshot of the set, so the set may change while it is walked.
package androidx.collection;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.NoSuchElementException;

public class ArraySet extends LinkedHashSet<Object> {
    public static class ElementIterator implements Iterator<Object> {
        private final List<Object> items;
        private int index;

        public ElementIterator(ArraySet set) {
            synchronized (set) {
                this.items = new ArrayList<>(set);
            }
        }

        @Override
        public boolean hasNext() {
            return index < items.size();
        }

        @Override
        public Object next() {
            if (!hasNext()) {
                throw new NoSuchElementException();
            }
            return items.get(index++);
        }
    }
}
