package unnamed;

import kotlin.jvm.internal.Intrinsics;

/**
 * A TV signage device paired with a venue: its id and the name the user gave it.
 */
public class Device {
    public final String id;
    public final String name;

    public Device(String id, String name) {
        this.id = id;
        this.name = name;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Device)) {
            return false;
        }
        Device that = (Device) o;
        return Intrinsics.areEqual(id, that.id) && Intrinsics.areEqual(name, that.name);
    }

    @Override
    public int hashCode() {
        return HashCodes.mix(HashCodes.mix(0, id, 31), name, 1);
    }

    @Override
    public String toString() {
        return "Device(id=" + id + ", name=" + name + ")";
    }
}
