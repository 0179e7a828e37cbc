// Stand-in for AndroidX collection's ArraySet: an insertion-ordered set.
package q;

import java.util.LinkedHashSet;

public class f_2 extends LinkedHashSet<Object> {
}
