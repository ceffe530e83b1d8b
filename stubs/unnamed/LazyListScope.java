// Stands in for Compose's LazyListScope: the items a lazy column's builder adds.
package unnamed;

import java.util.ArrayList;
import java.util.List;
import kotlin.jvm.functions.Function3;

public final class LazyListScope {
    final List<Object[]> items = new ArrayList<>();

    /** One item; content is a (scope, composer, changed) body given the item's value. */
    public void item(Object value, Function3<Object, Object, Object, Object> content) {
        items.add(new Object[] {value, content});
    }

    public void items(List<?> values, Function3<Object, Object, Object, Object> content) {
        for (Object value : values) item(value, content);
    }
}
