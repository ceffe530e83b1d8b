// Stands in for kotlin's Result checks under their short name: n throws a failed result passed to a resumed block.
package unnamed;

public final class lb2 {
    private lb2() {
    }

    public static void n(Object result) {
        ResultChecks.checkResult(result);
    }
}
