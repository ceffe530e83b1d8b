// Stands in for Kotlin's string template helpers.
package unnamed;

public final class uh0 {
    private uh0() {
    }

    /** Appends value and end, and returns the builder's text. */
    public static String l(StringBuilder builder, int value, char end) {
        builder.append(value);
        builder.append(end);
        return builder.toString();
    }
}
