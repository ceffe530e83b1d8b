package unnamed;

import kotlinx.serialization.internal.PluginExceptionsKt;

/**
 * A control command for one TV device of a venue: the action (dark screen, resume, restart, ...)
 * and its optional settings. Built by DeviceControlRequestSerializer from the elements it read.
 */
public final class DeviceControlRequest {
    public final String venueId;
    public final String deviceId;
    public final String action;
    public final Boolean enabled;
    public final String darkTime;
    public final String resumeTime;
    public final Boolean restartEnabled;
    public final String restartTime;

    public DeviceControlRequest(int seen, String venueId, String deviceId, String action, Boolean enabled, String darkTime, String resumeTime, Boolean restartEnabled, String restartTime) {
        // Bits 0 to 2 (venue_id, device_id, action) are required; each optional element left
        // unseen takes its default, null.
        if (7 != (seen & 7)) {
            PluginExceptionsKt.throwMissingFieldException(seen, 7, DeviceControlRequestSerializer.INSTANCE.getDescriptor());
        }
        this.venueId = venueId;
        this.deviceId = deviceId;
        this.action = action;
        this.enabled = (seen & 8) == 0 ? null : enabled;
        this.darkTime = (seen & 16) == 0 ? null : darkTime;
        this.resumeTime = (seen & 32) == 0 ? null : resumeTime;
        this.restartEnabled = (seen & 64) == 0 ? null : restartEnabled;
        this.restartTime = (seen & 128) == 0 ? null : restartTime;
    }
}
