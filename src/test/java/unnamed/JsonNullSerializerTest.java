/*
 * Checks that JsonNullSerializer round-trips JSON null as JsonNull.INSTANCE and rejects other
 * values: a non-null literal on decode, a Java null on encode, and an encoder that is not a JSON
 * one.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import kotlinx.serialization.encoding.AbstractEncoder;
import kotlinx.serialization.json.Json;
import kotlinx.serialization.json.JsonNull;
import kotlinx.serialization.json.internal.JsonDecodingException;
import kotlinx.serialization.modules.SerializersModule;
import kotlinx.serialization.modules.SerializersModuleBuildersKt;
import org.junit.Test;

public class JsonNullSerializerTest {
    private static final JsonNullSerializer S = JsonNullSerializer.INSTANCE;

    @Test
    public void readsAndWritesNull() {
        assertEquals("null", Json.Default.encodeToString(S, JsonNull.INSTANCE));
        assertSame(JsonNull.INSTANCE, Json.Default.decodeFromString(S, "null"));
    }

    @Test
    public void rejectsAnythingElse() {
        // Decoding a number fails as a JSON decoding error.
        assertThrows(JsonDecodingException.class, () -> Json.Default.decodeFromString(S, "1"));
        assertThrows(NullPointerException.class, () -> Json.Default.encodeToString(S, null));
        AbstractEncoder plain = new AbstractEncoder() {
            @Override
            public SerializersModule getSerializersModule() {
                return SerializersModuleBuildersKt.EmptySerializersModule();
            }
        };
        // A plain AbstractEncoder is not a JSON encoder, so serialize throws
        // IllegalStateException.
        assertThrows(IllegalStateException.class, () -> S.serialize(plain, JsonNull.INSTANCE));
    }
}
