package unnamed;

import kotlin.jvm.functions.Function0;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.json.JsonObject;

/**
 * Lazily built serializers, chosen by kind. Kind 12: DeviceList's items, a list of JSON objects
 * (one a device).
 */
public final class LazySerializers implements Function0 {
    public final int kind;

    public LazySerializers(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        switch (this.kind) {
            case 12:
                return BuiltinSerializersKt.ListSerializer(JsonObject.Companion.serializer());
            default:
                throw new IllegalArgumentException("No serializer of kind " + this.kind);
        }
    }
}
