// Stands in for Material 3's Typography (the styles the files read).
package unnamed;

public final class st3 {
    /** bodySmall. */
    public final dp3 k;

    public st3(dp3 bodySmall) {
        this.k = bodySmall;
    }
}
