// Stands in for Material 3's Typography (the styles the files read).
package unnamed;

public final class Typography {
    public final TextStyle bodySmall;

    public Typography(TextStyle bodySmall) {
        this.bodySmall = bodySmall;
    }
}
