/*
 * Reads and writes Payload as a structure with a single element at index 0, whose value goes
 * through JsonObject's own serializer. The descriptor is built once in the static block.
 * deserialize walks element indices until the decoder says the structure is done and records in a
 * bit mask whether "data" arrived. serialize writes just that element between beginStructure and
 * endStructure.
 */
package unnamed;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.json.JsonObject;

/**
 * The shared serializer of Payload: one required element, "data", a JSON object.
 */
public final class PayloadSerializer implements GeneratedSerializer {
    public static final PayloadSerializer INSTANCE = new PayloadSerializer();
    private static final PluginGeneratedSerialDescriptor descriptor;

    static {
        // INSTANCE is already set here, because static initialisers run in textual order; the
        // final 1 is the element count, which must match the single addElement below.
        descriptor = new PluginGeneratedSerialDescriptor("com.iqaktif.masjidapp.api.Payload", INSTANCE, 1);
        // False marks the element as not optional, which the bit check after decoding enforces.
        descriptor.addElement("data", false);
    }

    @Override
    public KSerializer[] childSerializers() {
        return new KSerializer[]{JsonObject.Companion.serializer()};
    }

    @Override
    public SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public Payload deserialize(Decoder decoder) {
        CompositeDecoder compositeDecoder = decoder.beginStructure(descriptor);
        // Bit 0 is set once "data" has been read.
        int seen = 0;
        JsonObject data = null;
        for (boolean reading = true; reading; ) {
            // -1 is the decoder's end-of-structure signal, which stops the loop.
            int index = compositeDecoder.decodeElementIndex(descriptor);
            switch (index) {
                case -1:
                    reading = false;
                    break;
                case 0:
                    data = (JsonObject) compositeDecoder.decodeSerializableElement(descriptor, 0, JsonObject.Companion.serializer(), data);
                    seen |= 1;
                    break;
                default:
                    // Any index other than 0 or -1 is rejected.
                    throw new UnknownFieldException(index);
            }
        }
        compositeDecoder.endStructure(descriptor);
        // For example, a body of {} leaves seen at 0, so 1 != 0 and the missing-field exception
        // names "data".
        if (1 != (seen & 1)) {
            PluginExceptionsKt.throwMissingFieldException(seen, 1, descriptor);
        }
        return new Payload(data);
    }

    @Override
    public void serialize(Encoder encoder, Object value) {
        CompositeEncoder compositeEncoder = encoder.beginStructure(descriptor);
        compositeEncoder.encodeSerializableElement(descriptor, 0, JsonObject.Companion.serializer(), ((Payload) value).data);
        compositeEncoder.endStructure(descriptor);
    }
}
