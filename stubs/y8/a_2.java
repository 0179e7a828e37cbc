// Stand-in for Kotlin's IntRange as a library build renamed it: first..last, step 1.
package y8;

import java.util.Iterator;

public class a_2 implements Iterable<Integer> {
    public final int first;
    public final int last;

    public a_2(int first, int last) {
        this.first = first;
        this.last = last;
    }

    public boolean isEmpty() {
        return first > last;
    }

    @Override
    public Iterator<Integer> iterator() {
        return new b_2(first, last, 1);
    }
}
