/*
 * Tests DeviceControlRequestSerializer with kotlinx.serialization JSON. Judging by the assertions,
 * the request has eight elements: venue_id, device_id and action are required, followed by five
 * nullable optional ones. Decoding marks each element it sees in a bit mask, and the constructor
 * uses that mask to keep seen values and default unseen ones to null. Encoding writes an optional
 * element only when it is non-null or when the Json instance encodes defaults.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import java.util.Collections;

import kotlinx.serialization.MissingFieldException;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.AbstractDecoder;
import kotlinx.serialization.json.Json;
import kotlinx.serialization.json.JsonKt;
import kotlinx.serialization.modules.SerializersModule;
import kotlinx.serialization.modules.SerializersModuleBuildersKt;
import org.junit.Test;

public class DeviceControlRequestSerializerTest {
    private static final DeviceControlRequestSerializer S = DeviceControlRequestSerializer.INSTANCE;
    /**
     * The three required elements, in element order.
     */
    private static final String REQUIRED = "\"venue_id\":\"v1\",\"device_id\":\"d1\",\"action\":\"dark\"";

    @Test
    public void roundTripsEveryElementThroughJson() {
        String text = "{" + REQUIRED + ",\"enabled\":true,\"dark_time\":\"22:00\",\"resume_time\":\"05:00\","
                + "\"restart_enabled\":false,\"restart_time\":\"03:00\"}";
        DeviceControlRequest request = (DeviceControlRequest) Json.Default.decodeFromString(S, text);
        assertEquals("d1", request.deviceId);
        assertEquals(Boolean.TRUE, request.enabled);
        assertEquals("05:00", request.resumeTime);
        assertEquals(Boolean.FALSE, request.restartEnabled);
        // Re-encoding yields the exact input, so names and order match the element order.
        assertEquals(text, Json.Default.encodeToString(S, request));
    }

    @Test
    public void optionalElementsGoOutOnlyWhenSetOrWhenDefaultsAreEncoded() {
        DeviceControlRequest request = (DeviceControlRequest) Json.Default.decodeFromString(S, "{" + REQUIRED + ",\"dark_time\":\"22:00\"}");
        assertNull(request.enabled);
        assertNull(request.restartTime);
        // Null optionals are omitted by default. With encodeDefaults they appear as null in
        // element order.
        assertEquals("{" + REQUIRED + ",\"dark_time\":\"22:00\"}", Json.Default.encodeToString(S, request));
        Json withDefaults = JsonKt.Json(Json.Default, builder -> {
            builder.setEncodeDefaults(true);
            return kotlin.Unit.INSTANCE;
        });
        assertEquals("{" + REQUIRED + ",\"enabled\":null,\"dark_time\":\"22:00\",\"resume_time\":null,"
                + "\"restart_enabled\":null,\"restart_time\":null}", withDefaults.encodeToString(S, request));
    }

    @Test
    public void unseenOptionalTakesItsDefault() {
        // Mask 7 | 16 = 23 sets bits 0-2 (the required elements) and bit 4 (dark_time). So enabled
        // (bit 3) and resume_time (bit 5) become null even though values were passed for them.
        DeviceControlRequest request = new DeviceControlRequest(7 | 16, "v1", "d1", "dark", true, "22:00", "05:00", true, "03:00");
        assertNull(request.enabled);
        assertEquals("22:00", request.darkTime);
        assertNull(request.resumeTime);
    }

    @Test
    public void missingRequiredElementIsNamedFromTheSeenMask() {
        // venue_id and device_id are present but action is absent. Only action is reported,
        // because enabled is optional.
        MissingFieldException e = assertThrows(MissingFieldException.class,
                () -> Json.Default.decodeFromString(S, "{\"venue_id\":\"v1\",\"device_id\":\"d1\",\"enabled\":true}"));
        assertEquals(Collections.singletonList("action"), e.getMissingFields());
    }

    @Test
    public void unknownIndexFails() {
        // The decoder always returns index 8, one past the last element index 7.
        AbstractDecoder decoder = new AbstractDecoder() {
            @Override
            public SerializersModule getSerializersModule() {
                return SerializersModuleBuildersKt.EmptySerializersModule();
            }

            @Override
            public int decodeElementIndex(SerialDescriptor descriptor) {
                return 8;
            }
        };
        assertThrows(UnknownFieldException.class, () -> S.deserialize(decoder));
    }
}
