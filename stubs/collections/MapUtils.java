// Stand-in for a Kotlin collections helper (mapOf over pairs): hands on to kotlin-stdlib.
package collections;

import java.util.LinkedHashMap;
import java.util.Map;

import tuple.CountdownResult;

public final class MapUtils {
    private MapUtils() {
    }

    /** A map of the pairs in order; a later pair replaces an earlier one with the same key. */
    public static Map mapOf(CountdownResult[] pairs) {
        Map<Object, Object> map = new LinkedHashMap<>(kotlin.collections.MapsKt.mapCapacity(pairs.length));
        for (CountdownResult pair : pairs) {
            map.put(pair.first, pair.second);
        }
        return map;
    }
}
