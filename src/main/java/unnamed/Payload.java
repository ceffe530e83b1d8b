package unnamed;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.json.JsonObject;

/**
 * A JSON body the app sends or receives as it is: {"data": {...}}. PayloadSerializers hands out
 * its serializer.
 */
public final class Payload {
    public static final PayloadSerializers Companion = new PayloadSerializers();
    public final JsonObject data;

    public Payload(JsonObject data) {
        this.data = data;
    }

    @Override
    public boolean equals(Object other) {
        return this == other || other instanceof Payload && Intrinsics.areEqual(this.data, ((Payload) other).data);
    }

    @Override
    public int hashCode() {
        return this.data.hashCode();
    }
}
