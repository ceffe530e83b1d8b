/*
 * Round-trips an unsigned byte through UByteSerializer, first with hand-built encoder and decoder
 * stubs and then through the default Json format. The encoder stub captures whatever object the
 * serializer hands it, and the decoder stub returns that same object. This shows that the value
 * passed to the encoder is the signed byte, while the decoded UByte keeps the unsigned value.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import kotlinx.serialization.encoding.AbstractDecoder;
import kotlinx.serialization.encoding.AbstractEncoder;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.json.Json;
import kotlinx.serialization.modules.SerializersModule;
import kotlinx.serialization.modules.SerializersModuleBuildersKt;
import org.junit.Test;

public class UByteSerializerTest {
    private static final UByteSerializer S = UByteSerializer.INSTANCE;

    @Test
    public void writesTheSignedByteAndReadsTheUnsignedValueBack() {
        Object[] written = new Object[1];
        S.serialize(new AbstractEncoder() {
            @Override
            public SerializersModule getSerializersModule() {
                return SerializersModuleBuildersKt.EmptySerializersModule();
            }

            @Override
            public void encodeValue(Object value) {
                written[0] = value;
            }
        }, new UByte((byte) 200));
        // 200 does not fit a signed byte, so the serializer passes 200 - 256 = -56 to encodeValue.
        assertEquals((byte) -56, written[0]);
        UByte read = (UByte) S.deserialize(new AbstractDecoder() {
            @Override
            public SerializersModule getSerializersModule() {
                return SerializersModuleBuildersKt.EmptySerializersModule();
            }

            @Override
            public int decodeElementIndex(SerialDescriptor descriptor) {
                return -1;
            }

            @Override
            public Object decodeValue() {
                return written[0];
            }
        });
        // Masking with 0xFF turns the stored -56 back into 200.
        assertEquals(200, read.data & 0xFF);
        // Json knows the kotlin.UByte descriptor and prints the byte unsigned.
        assertEquals("200", Json.Default.encodeToString(S, new UByte((byte) 200)));
        assertEquals(200, ((UByte) Json.Default.decodeFromString(S, "200")).data & 0xFF);
    }
}
