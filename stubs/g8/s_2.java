// Stand-in for Kotlin's mapOf(vararg pairs) as a library build renamed it: an ordered map.
package g8;

import java.util.LinkedHashMap;
import java.util.Map;

public final class s_2 {
    private s_2() {}

    /** A map of the pairs' first to second, in order; a later pair with the same key wins. */
    public static Map<Object, Object> K(f8.c_2... pairs) {
        Map<Object, Object> map = new LinkedHashMap<>();
        for (f8.c_2 pair : pairs) {
            map.put(pair.first, pair.second);
        }
        return map;
    }
}
