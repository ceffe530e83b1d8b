// Stands in for kotlin's Result checks: a failed result passed to a resumed block is thrown.
package unnamed;

import kotlin.ResultKt;

public final class ResultChecks {
    private ResultChecks() {
    }

    public static void checkResult(Object result) {
        ResultKt.throwOnFailure(result);
    }
}
