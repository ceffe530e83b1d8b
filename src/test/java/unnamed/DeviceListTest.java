/*
 * Tests the generated serializer for DeviceList. The list is a venue object plus an items array
 * whose entries are kept as raw JsonObjects. ApiClientKt.devices picks items by their active flag
 * and turns them into Device values.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import java.util.Collections;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.MissingFieldException;
import kotlinx.serialization.json.Json;
import kotlinx.serialization.json.JsonElementKt;
import kotlinx.serialization.json.JsonObject;
import org.junit.Test;

public class DeviceListTest {
    private static final KSerializer S = DeviceList.Companion.serializer();

    @Test
    public void decodesVenueWithItems() {
        String text = "{\"venue\":{\"id\":\"v1\",\"name\":\"Main Hall\"},\"items\":[{\"id\":\"d1\",\"name\":\"Hall TV\",\"active\":true},{\"id\":\"d2\",\"name\":\"Gate TV\",\"active\":false}]}";
        DeviceList list = (DeviceList) Json.Default.decodeFromString(S, text);
        assertEquals(new Venue("v1", "Main Hall"), list.venue);
        // With false, only the item whose active is false (d2) is returned, and it keeps just its
        // id and name.
        assertEquals(Collections.singletonList(new Device("d2", "Gate TV")), ApiClientKt.devices(list, false));
        assertEquals("d2", JsonElementKt.getJsonPrimitive(((JsonObject) list.items.get(1)).get("id")).getContent());
        // Encoding reproduces the input text exactly, including the raw item objects.
        assertEquals(text, Json.Default.encodeToString(S, list));
    }

    @Test
    public void missingFieldFailsAsTheConstructorSays() {
        // A missing top-level items array and a missing nested venue name are each reported by
        // their own field name.
        MissingFieldException noItems = assertThrows(MissingFieldException.class,
                () -> Json.Default.decodeFromString(S, "{\"venue\":{\"id\":\"v1\",\"name\":\"Main Hall\"}}"));
        assertEquals(Collections.singletonList("items"), noItems.getMissingFields());
        MissingFieldException noName = assertThrows(MissingFieldException.class,
                () -> Json.Default.decodeFromString(S, "{\"venue\":{\"id\":\"v1\"},\"items\":[]}"));
        assertEquals(Collections.singletonList("name"), noName.getMissingFields());
    }
}
