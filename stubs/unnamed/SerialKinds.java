// Stands in for kotlinx.serialization's SerialKind constants under the names the files use.
package unnamed;

import kotlinx.serialization.descriptors.SerialKind;

public final class SerialKinds {
    /** The kind kotlinx.serialization gives the JSON null literal's descriptor. */
    public static final SerialKind NULL = SerialKind.ENUM.INSTANCE;

    private SerialKinds() {
    }
}
