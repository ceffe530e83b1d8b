/*
 * Converts DeviceList to and from a kotlinx.serialization structure with two required elements:
 * the venue at index 0 and the items at index 1. The static descriptor declares both elements.
 * deserialize reads elements in whatever order the decoder yields them until it returns -1,
 * recording each in a bit mask, and leaves the required-field check to DeviceList's constructor.
 * serialize, deserialize and childSerializers all take the items serializer from slot 1 of
 * DeviceList.childSerializers.
 */
package unnamed;

import java.util.List;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;

/**
 * The serializer of DeviceList: element 0 is the venue, element 1 its items, read with the
 * serializer DeviceList.childSerializers holds for that slot.
 */
public final class DeviceListSerializer implements GeneratedSerializer {
    public static final DeviceListSerializer INSTANCE = new DeviceListSerializer();
    private static final PluginGeneratedSerialDescriptor descriptor;

    static {
        // The element count of 2 must match the addElement calls below, since indices follow the
        // order of addition: venue is 0 and items is 1, which the switch and the encode calls rely
        // on.
        descriptor = new PluginGeneratedSerialDescriptor("com.iqaktif.masjidapp.api.DeviceList", INSTANCE, 2);
        descriptor.addElement("venue", false);
        descriptor.addElement("items", false);
    }

    @Override
    public KSerializer[] childSerializers() {
        return new KSerializer[]{Venue.Companion.serializer(), (KSerializer) DeviceList.childSerializers[1].getValue()};
    }

    @Override
    public SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public DeviceList deserialize(Decoder decoder) {
        // Fetched once before the loop, so every items element decoded uses the same serializer.
        KSerializer itemsSerializer = (KSerializer) DeviceList.childSerializers[1].getValue();
        CompositeDecoder compositeDecoder = decoder.beginStructure(descriptor);
        // Bit n is set when element n is read; DeviceList's constructor checks the mask.
        int seen = 0;
        Venue venue = null;
        List items = null;
        for (boolean reading = true; reading; ) {
            int index = compositeDecoder.decodeElementIndex(descriptor);
            switch (index) {
                case -1:
                    reading = false;
                    break;
                case 0:
                    // The venue read so far is passed as the old value, for the case where the
                    // input repeats the element.
                    venue = (Venue) compositeDecoder.decodeSerializableElement(descriptor, 0, Venue.Companion.serializer(), venue);
                    seen |= 1;
                    break;
                case 1:
                    items = (List) compositeDecoder.decodeSerializableElement(descriptor, 1, itemsSerializer, items);
                    seen |= 2;
                    break;
                default:
                    // Any index other than -1, 0 or 1 is not declared by this descriptor.
                    throw new UnknownFieldException(index);
            }
        }
        compositeDecoder.endStructure(descriptor);
        // Reading both elements gives seen = 3 (bits 1 | 2); reading only the venue gives seen =
        // 1.
        return new DeviceList(seen, venue, items);
    }

    @Override
    public void serialize(Encoder encoder, Object value) {
        DeviceList list = (DeviceList) value;
        CompositeEncoder compositeEncoder = encoder.beginStructure(descriptor);
        // Both elements are always written, in index order.
        compositeEncoder.encodeSerializableElement(descriptor, 0, Venue.Companion.serializer(), list.venue);
        compositeEncoder.encodeSerializableElement(descriptor, 1, (KSerializer) DeviceList.childSerializers[1].getValue(), list.items);
        compositeEncoder.endStructure(descriptor);
    }
}
