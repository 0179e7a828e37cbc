// Stand-in for Kotlin's IntProgressionIterator as a library build renamed it; j is hasNext.
package y8;

import java.util.Iterator;
import java.util.NoSuchElementException;

public final class b_2 implements Iterator<Integer> {
    public final int step;
    public final int finalElement;
    /** Whether another element follows. */
    public boolean j;
    public int next;

    public b_2(int first, int last, int step) {
        this.step = step;
        this.finalElement = last;
        this.j = step > 0 ? first <= last : first >= last;
        this.next = this.j ? first : last;
    }

    @Override
    public boolean hasNext() {
        return j;
    }

    public int nextInt() {
        int value = next;
        if (value == finalElement) {
            if (!j) {
                throw new NoSuchElementException();
            }
            j = false;
        } else {
            next += step;
        }
        return value;
    }

    @Override
    public Integer next() {
        return nextInt();
    }
}
