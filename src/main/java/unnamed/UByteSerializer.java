package unnamed;

/**
 * Writes the unsigned byte as its raw signed byte through the inline descriptor, so 200 goes out
 * as -56 and reads back as 200.
 */
public final class UByteSerializer implements ValueSerializer {
    public static final UByteSerializer INSTANCE = new UByteSerializer();
    public static final PrimitiveDescriptor descriptor = DeleteIcons.createDescriptor(pv.a, "kotlin.UByte");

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
        byte b = ((UByte) obj).data;
        encoder.encodeInline(descriptor).encodeByte(b);
    }
}
