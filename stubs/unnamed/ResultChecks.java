// Stands in for kotlin's Result checks: a failed result passed to a resumed block is thrown.
package unnamed;

import kotlin.ResultKt;

public final class ResultChecks {
    private ResultChecks() {
    }

    public static void checkResult(Object result) {
        ResultKt.throwOnFailure(result);
    }

    public static void throwOnFailure(Object result) {
        checkResult(result);
    }

    /** The form a failed result takes when it is handed to a resumed block. */
    public static Object failure(Throwable exception) {
        return ResultKt.createFailure(exception);
    }
}
