package unnamed;

/** Holds the save icon once ScreenContent has built it, and turns a caller's changed flags into a restart's. */
public final class SaveIcon {
    public static ImageVector cache;

    private SaveIcon() {
    }

    /**
     * Compose's updateChangedFlags: in each 3-bit parameter field (from bit 1), "different" becomes
     * "same" for the restarted call, "static" and "same" stay; bit 0 and the other bits are kept.
     */
    public static int updateFlags(int flags) {
        int lowBits = flags & 0x12492492;
        int highBits = flags & 0x24924924;
        return (flags & ~(lowBits | highBits)) | lowBits | (highBits >> 1) | ((lowBits << 1) & highBits);
    }
}
