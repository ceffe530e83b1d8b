// Stands in for androidx lifecycle's API 29 helper: registers callbacks on one activity.
package unnamed;

import android.app.Activity;
import android.app.Application;

public final class ActivityHooks {
    private ActivityHooks() {
    }

    public static void addCallbacks(Activity activity, Application.ActivityLifecycleCallbacks callbacks) {
        activity.registerActivityLifecycleCallbacks(callbacks);
    }
}
