/*
 * Serializes UByte values as inline bytes: both directions go through an inline descriptor named
 * kotlin.UByte wrapped around the byte serializer, so formats see a plain byte.
 */
package unnamed;

import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.ByteSerializer;
import kotlinx.serialization.internal.InlineClassDescriptorKt;

public final class UByteSerializer implements ValueSerializer {
    public static final UByteSerializer INSTANCE = new UByteSerializer();
    public static final SerialDescriptor descriptor = InlineClassDescriptorKt.InlinePrimitiveDescriptor("kotlin.UByte", ByteSerializer.INSTANCE);

    @Override
    public final Object deserialize(Decoder decoder) {
        return new UByte(decoder.decodeInline(descriptor).decodeByte());
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final void serialize(Encoder encoder, Object obj) {
        // The raw byte bits are written unchanged and read back into a new UByte, so a round trip
        // keeps the same 8 bits; for example, data -56 is written as -56.
        byte b = ((UByte) obj).data;
        encoder.encodeInline(descriptor).encodeByte(b);
    }
}
