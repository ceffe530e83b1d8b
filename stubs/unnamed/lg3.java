// Stands in for kotlin's text functions under their short name: T is the blank check.
package unnamed;

public final class lg3 {
    private lg3() {
    }

    public static boolean T(CharSequence text) {
        return StringUtil.isBlank(text);
    }
}
