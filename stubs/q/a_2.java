// Stand-in for AndroidX ArraySet's iterator: walks a snapshot of the set, so the set may change
// while it is walked.
package q;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class a_2 implements Iterator<Object> {
    private final List<Object> items;
    private int index;

    public a_2(f_2 set) {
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
            throw new java.util.NoSuchElementException();
        }
        return items.get(index++);
    }
}
