/*
 * Converts DeviceControlRequest to and from any kotlinx.serialization format as a structure of
 * eight named elements. The shared descriptor defines element names, order and optionality.
 * childSerializers, deserialize and serialize all rely on the same index order, 0 to 7.
 * Deserialize gathers elements in any order and passes a bit mask of the ones it saw to the
 * request constructor. Serialize always writes the three required strings and writes optional
 * fields only when they hold a value or the encoder asks for defaults.
 */
package unnamed;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.BooleanSerializer;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import kotlinx.serialization.internal.StringSerializer;

public final class DeviceControlRequestSerializer implements GeneratedSerializer {
    public static final DeviceControlRequestSerializer INSTANCE;
    private static final SerialDescriptor descriptor;

    static {
        DeviceControlRequestSerializer deviceControlRequestSerializer = new DeviceControlRequestSerializer();
        INSTANCE = deviceControlRequestSerializer;
        // The element count 8 must match the addElement calls below and the indices 0 to 7 handled
        // in deserialize and serialize.
        PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("com.iqaktif.masjidapp.api.DeviceControlRequest", deviceControlRequestSerializer, 8);
        // The first three elements are required (false). The other five are optional (true), so
        // input may omit them.
        pluginGeneratedSerialDescriptor.addElement("venue_id", false);
        pluginGeneratedSerialDescriptor.addElement("device_id", false);
        pluginGeneratedSerialDescriptor.addElement("action", false);
        pluginGeneratedSerialDescriptor.addElement("enabled", true);
        pluginGeneratedSerialDescriptor.addElement("dark_time", true);
        pluginGeneratedSerialDescriptor.addElement("resume_time", true);
        pluginGeneratedSerialDescriptor.addElement("restart_enabled", true);
        pluginGeneratedSerialDescriptor.addElement("restart_time", true);
        descriptor = pluginGeneratedSerialDescriptor;
    }

    @Override
    public final KSerializer[] childSerializers() {
        StringSerializer stringSerializer = StringSerializer.INSTANCE;
        BooleanSerializer booleanSerializer = BooleanSerializer.INSTANCE;
        // The serializers are listed in element index order: venue_id, device_id and action as
        // plain strings, then nullable enabled, dark_time, resume_time, restart_enabled and
        // restart_time.
        return new KSerializer[]{stringSerializer, stringSerializer, stringSerializer, BuiltinSerializersKt.getNullable(booleanSerializer), BuiltinSerializersKt.getNullable(stringSerializer), BuiltinSerializersKt.getNullable(stringSerializer), BuiltinSerializersKt.getNullable(booleanSerializer), BuiltinSerializersKt.getNullable(stringSerializer)};
    }

    @Override
    public final DeviceControlRequest deserialize(Decoder decoder) {
        SerialDescriptor serialDescriptor = descriptor;
        CompositeDecoder compositeDecoder = decoder.beginStructure(serialDescriptor);
        // One bit per element index marks what was read. For example, reading venue_id, device_id,
        // action and dark_time gives 1|2|4|16 = 23. This mask goes to the constructor together
        // with the values.
        int seen = 0;
        String venueId = null;
        String deviceId = null;
        String action = null;
        Boolean enabled = null;
        String darkTime = null;
        String resumeTime = null;
        Boolean restartEnabled = null;
        String restartTime = null;
        boolean reading = true;
        while (reading) {
            // Elements may arrive in any order, and a repeated index overwrites the earlier value.
            // The loop ends only on -1, the decoder's end-of-structure marker.
            int index = compositeDecoder.decodeElementIndex(serialDescriptor);
            switch (index) {
                case -1:
                    reading = false;
                    break;
                case 0:
                    venueId = compositeDecoder.decodeStringElement(serialDescriptor, 0);
                    seen |= 1;
                    break;
                case 1:
                    deviceId = compositeDecoder.decodeStringElement(serialDescriptor, 1);
                    seen |= 2;
                    break;
                case 2:
                    action = compositeDecoder.decodeStringElement(serialDescriptor, 2);
                    seen |= 4;
                    break;
                case 3:
                    // The current value is passed as the previous value, which the decoder may use
                    // when an element appears more than once.
                    enabled = (Boolean) compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 3, BooleanSerializer.INSTANCE, enabled);
                    seen |= 8;
                    break;
                case 4:
                    darkTime = (String) compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 4, StringSerializer.INSTANCE, darkTime);
                    seen |= 16;
                    break;
                case 5:
                    resumeTime = (String) compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 5, StringSerializer.INSTANCE, resumeTime);
                    seen |= 32;
                    break;
                case 6:
                    restartEnabled = (Boolean) compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 6, BooleanSerializer.INSTANCE, restartEnabled);
                    seen |= 64;
                    break;
                case 7:
                    restartTime = (String) compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 7, StringSerializer.INSTANCE, restartTime);
                    seen |= 128;
                    break;
                default:
                    // Any index outside 0 to 7 aborts decoding.
                    throw new UnknownFieldException(index);
            }
        }
        // Closes the structure opened by beginStructure before the request is built.
        compositeDecoder.endStructure(serialDescriptor);
        return new DeviceControlRequest(seen, venueId, deviceId, action, enabled, darkTime, resumeTime, restartEnabled, restartTime);
    }

    @Override
    public final KSerializer[] typeParametersSerializers() {
        // The type has no type parameters, so the array is empty.
        return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final void serialize(Encoder encoder, Object value) {
        // The value must be a DeviceControlRequest. Any other type fails with ClassCastException.
        DeviceControlRequest deviceControlRequest = (DeviceControlRequest) value;
        SerialDescriptor serialDescriptor = descriptor;
        CompositeEncoder compositeEncoder = encoder.beginStructure(serialDescriptor);
        // The required fields are written unconditionally, in index order.
        compositeEncoder.encodeStringElement(serialDescriptor, 0, deviceControlRequest.venueId);
        compositeEncoder.encodeStringElement(serialDescriptor, 1, deviceControlRequest.deviceId);
        compositeEncoder.encodeStringElement(serialDescriptor, 2, deviceControlRequest.action);
        Boolean enabled = deviceControlRequest.enabled;
        // An optional field is written when it is non-null or when the encoder wants default
        // values encoded. Otherwise a null enabled is left out of the output entirely.
        if (compositeEncoder.shouldEncodeElementDefault(serialDescriptor, 3) || enabled != null) {
            compositeEncoder.encodeNullableSerializableElement(serialDescriptor, 3, BooleanSerializer.INSTANCE, enabled);
        }
        String darkTime = deviceControlRequest.darkTime;
        if (compositeEncoder.shouldEncodeElementDefault(serialDescriptor, 4) || darkTime != null) {
            compositeEncoder.encodeNullableSerializableElement(serialDescriptor, 4, StringSerializer.INSTANCE, darkTime);
        }
        String resumeTime = deviceControlRequest.resumeTime;
        if (compositeEncoder.shouldEncodeElementDefault(serialDescriptor, 5) || resumeTime != null) {
            compositeEncoder.encodeNullableSerializableElement(serialDescriptor, 5, StringSerializer.INSTANCE, resumeTime);
        }
        Boolean restartEnabled = deviceControlRequest.restartEnabled;
        if (compositeEncoder.shouldEncodeElementDefault(serialDescriptor, 6) || restartEnabled != null) {
            compositeEncoder.encodeNullableSerializableElement(serialDescriptor, 6, BooleanSerializer.INSTANCE, restartEnabled);
        }
        String restartTime = deviceControlRequest.restartTime;
        if (compositeEncoder.shouldEncodeElementDefault(serialDescriptor, 7) || restartTime != null) {
            compositeEncoder.encodeNullableSerializableElement(serialDescriptor, 7, StringSerializer.INSTANCE, restartTime);
        }
        compositeEncoder.endStructure(serialDescriptor);
    }
}
