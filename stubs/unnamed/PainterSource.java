// Stands in for kotlin's lazy value under the name the image holder uses: LocalValue over a given Lazy.
package unnamed;

import kotlin.Lazy;

public final class PainterSource extends LocalValue {
    public PainterSource(Lazy<?> lazy) {
        super(lazy);
    }
}
