// Stands in for kotlin's mapOf(vararg pairs): a map keeping the pairs' order, a later key replacing an earlier one.
package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

public final class MapUtils {
    private MapUtils() {
    }

    @SafeVarargs
    public static <K, V> Map<K, V> mapOf(NameValuePair<K, V>... pairs) {
        Map<K, V> map = new LinkedHashMap<>();
        for (NameValuePair<K, V> pair : pairs) {
            map.put(pair.first, pair.second);
        }
        return map;
    }
}
