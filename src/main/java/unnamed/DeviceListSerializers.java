package unnamed;

import kotlinx.serialization.KSerializer;

/**
 * DeviceList's companion: hands out its serializer.
 */
public final class DeviceListSerializers {
    public final KSerializer serializer() {
        return DeviceListSerializer.INSTANCE;
    }
}
