/*
 * Serializes the JSON null element: decoding accepts only a null literal and returns the JsonNull
 * singleton, and encoding writes null. Both directions first check that the decoder or encoder is
 * a JSON one.
 */
package unnamed;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.descriptors.SerialDescriptorImpl;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.json.JsonNull;
import kotlinx.serialization.json.internal.JsonDecodingException;

public final class JsonNullSerializer implements KSerializer {
    public static final JsonNullSerializer INSTANCE = new JsonNullSerializer();
    public static final SerialDescriptorImpl descriptor = DescriptorBuilders.build("kotlinx.serialization.json.JsonNull", SerialKinds.NULL, new SerialDescriptor[0]);

    @Override
    public final Object deserialize(Decoder decoder) {
        JsonChecks.verifyJsonDecoder(decoder);
        // decodeNotNullMark reports false only for a null token, so any other input fails with the
        // decoding exception.
        if (!decoder.decodeNotNullMark()) {
            return JsonNull.INSTANCE;
        }
        throw new JsonDecodingException("Expected 'null' literal");
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final void serialize(Encoder encoder, Object obj) {
        // Forces a NullPointerException for a null obj before anything is encoded.
        obj.getClass();
        JsonChecks.verifyJsonEncoder(encoder);
        encoder.encodeNull();
    }
}
