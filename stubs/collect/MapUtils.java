// Stand-in for Kotlin collection helpers (mapCapacity, putAll and mapOf over pairs): hands on to
// kotlin-stdlib.
package collect;

import java.util.LinkedHashMap;
import java.util.Map;

import model.CountdownResult;

public final class MapUtils {
    private MapUtils() {
    }

    /** A hash map capacity that holds expectedSize entries without rehashing. */
    public static int capacity(int expectedSize) {
        return kotlin.collections.MapsKt.mapCapacity(expectedSize);
    }

    /** Puts each pair in order; a later pair replaces an earlier one with the same key. */
    public static void putAll(Map map, CountdownResult[] pairs) {
        for (CountdownResult pair : pairs) {
            map.put(pair.first, pair.second);
        }
    }

    /** An insertion-ordered map of the pairs. */
    public static Map mapOf(CountdownResult[] pairs) {
        Map map = new LinkedHashMap(capacity(pairs.length));
        putAll(map, pairs);
        return map;
    }
}
