// Stands in for Material 3's elevation tokens (level 0 in dp).
package unnamed;

public final class l3 {
    public static final l3 k0 = new l3(0.0f);

    public final float dp;

    l3(float dp) {
        this.dp = dp;
    }
}
