// Stands in for Kotlin's String.repeat.
package unnamed;

public final class sg3 {
    private sg3() {
    }

    public static String F(int count, String text) {
        return text.repeat(count);
    }
}
