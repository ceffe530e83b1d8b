// Stands in for Material 3's Typography (the styles the files read).
package unnamed;

public final class st3 {
    /** bodySmall. */
    public final TextStyle k;

    public st3(TextStyle bodySmall) {
        this.k = bodySmall;
    }
}
