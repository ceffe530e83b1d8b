package unnamed;

public final class JsonNullSerializer implements KSerializer {
    public static final JsonNullSerializer INSTANCE = new JsonNullSerializer();
    public static final SerialDescriptorImpl descriptor = DescriptorBuilders.build("kotlinx.serialization.json.JsonNull", SerialKinds.NULL, new SerialDescriptor[0]);

    @Override
    public final Object deserialize(Decoder decoder) {
        JsonChecks.verifyJsonDecoder(decoder);
        // A false mark means the next token is null. Anything else is rejected.
        if (!decoder.decodeNotNullMark()) {
            return JsonNull.INSTANCE;
        }
        throw new JsonDecodingException("Expected 'null' literal");
    }

    @Override
    public final SerialDescriptor descriptor() {
        return descriptor;
    }

    @Override
    public final void serialize(Encoder encoder, Object obj) {
        // A null value throws here, even though only null is written.
        obj.getClass();
        // Works only with the JSON encoder; other encoders are rejected.
        JsonChecks.verifyJsonEncoder(encoder);
        encoder.encodeNull();
    }
}
