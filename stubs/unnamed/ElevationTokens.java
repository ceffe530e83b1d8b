// Stands in for Material 3's elevation tokens (level 0 in dp).
package unnamed;

public final class ElevationTokens {
    public static final ElevationTokens Level0 = new ElevationTokens(0.0f);

    public final float dp;

    ElevationTokens(float dp) {
        this.dp = dp;
    }
}
