// Stands in for Compose's LazyListScope: the items a lazy column's builder adds.
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class LazyListScope {
    final List<Object[]> items = new ArrayList<>();

    /** One item; content is a (scope, composer, changed) body given the item's value. */
    public void item(Object value, k81 content) {
        items.add(new Object[] {value, content});
    }

    public void items(List<?> values, k81 content) {
        for (Object value : values) item(value, content);
    }
}
