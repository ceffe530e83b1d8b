// Stands in for Material 3's Typography (the styles the files read).
package unnamed;

public final class Typography {
    public final dp3 bodySmall;

    public Typography(dp3 bodySmall) {
        this.bodySmall = bodySmall;
    }
}
