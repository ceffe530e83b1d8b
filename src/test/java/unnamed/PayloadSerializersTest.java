/*
 * Checks that Payload's companion serializer is the shared PayloadSerializer instance. A nested
 * object holding a number, an array with a null and a boolean must survive decoding and
 * re-encoding with the default Json.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.json.Json;
import org.junit.Test;

public class PayloadSerializersTest {
    @Test
    public void givesTheSharedSerializerWhichRoundTripsThePayload() {
        KSerializer serializer = Payload.Companion.serializer();
        assertSame(PayloadSerializer.INSTANCE, serializer);
        // Re-encoding must reproduce this exact text, so key order and compact formatting are
        // kept.
        String text = "{\"data\":{\"function_id\":146,\"ids\":[\"a\",null],\"on\":true}}";
        Payload payload = (Payload) Json.Default.decodeFromString(serializer, text);
        assertEquals(text, Json.Default.encodeToString(serializer, payload));
        assertEquals(payload, Json.Default.decodeFromString(serializer, Json.Default.encodeToString(serializer, payload)));
    }
}
