// Stands in for kotlinx.serialization's buildSerialDescriptor, called with no element builder.
package unnamed;

import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.descriptors.SerialDescriptorImpl;
import kotlinx.serialization.descriptors.SerialDescriptorsKt;
import kotlinx.serialization.descriptors.SerialKind;

public final class DescriptorBuilders {
    private DescriptorBuilders() {
    }

    public static SerialDescriptorImpl build(String serialName, SerialKind kind, SerialDescriptor[] typeParameters) {
        return (SerialDescriptorImpl) SerialDescriptorsKt.buildSerialDescriptor(serialName, kind, typeParameters, builder -> kotlin.Unit.INSTANCE);
    }
}
