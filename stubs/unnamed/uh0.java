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

    /** A builder holding the five parts in order. */
    public static StringBuilder r(String first, String second, String third, String fourth, String fifth) {
        return new StringBuilder().append(first).append(second).append(third).append(fourth).append(fifth);
    }

    /** Appends value and end, and returns the builder's text. */
    public static String m(StringBuilder builder, int value, String end) {
        return builder.append(value).append(end).toString();
    }

    /** Sets the state to the number plus step (the ++ of an Int state). */
    public static void w(Number number, int step, SnapshotState state) {
        state.setValue(number.intValue() + step);
    }
}
