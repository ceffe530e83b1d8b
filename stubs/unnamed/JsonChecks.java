// Stands in for kotlinx.serialization.json's check that a serializer runs under the Json format.
package unnamed;

import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.json.JsonElementSerializersKt;

public final class JsonChecks {
    private JsonChecks() {
    }

    /** Throws IllegalStateException unless the decoder is a JsonDecoder. */
    public static void verifyJsonDecoder(Decoder decoder) {
        JsonElementSerializersKt.asJsonDecoder(decoder);
    }

    /** Throws IllegalStateException unless the encoder is a JsonEncoder. */
    public static void verifyJsonEncoder(Encoder encoder) {
        JsonElementSerializersKt.asJsonEncoder(encoder);
    }
}
