package unnamed;

import kotlinx.serialization.KSerializer;

/**
 * DeviceList's companion: hands out its serializer.
 */
public final class so0 {
    public final KSerializer serializer() {
        return ro0.a;
    }
}
