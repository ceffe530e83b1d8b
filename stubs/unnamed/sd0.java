// Stands in for the short name of Compose's Composer.Empty.
package unnamed;

public final class sd0 {
    public static final dm3 a = new dm3("Empty");

    private sd0() {
    }
}
