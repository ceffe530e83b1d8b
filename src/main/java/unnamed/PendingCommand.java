/*
 * Pairs a device with a mode string as a value object whose equality, hash and text use both
 * fields.
 */
package unnamed;

public final class PendingCommand {
    public final Device device;
    public final String mode;

    public PendingCommand(Device device, String mode) {
        this.device = device;
        this.mode = mode;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof PendingCommand)) {
            return false;
        }
        PendingCommand that = (PendingCommand) o;
        // Both fields are dereferenced directly, so they must be non-null for equals and hashCode
        // to work.
        return device.equals(that.device) && mode.equals(that.mode);
    }

    @Override
    public final int hashCode() {
        // Computes 31 × device hash + mode hash, so swapping which device has which mode changes
        // the result.
        int result = device.hashCode() * 31;
        return mode.hashCode() + result;
    }

    @Override
    public final String toString() {
        return "PendingCommand(device=" + device + ", mode=" + mode + ")";
    }
}
