// Stands in for Kotlin's shared empty list (EmptyList) under its short name.
package unnamed;

import java.util.List;
import kotlin.collections.CollectionsKt;

public final class rx0 {
    public static final List U = CollectionsKt.emptyList();

    private rx0() {
    }
}
