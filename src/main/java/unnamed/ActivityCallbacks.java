/*
 * Feeds activity lifecycle callbacks into a shared ProcessLifecycleOwner by counting started and
 * resumed activities, so its registry gets ON_START and ON_STOP from the first and last activity,
 * and a pause that is posted after a delay. On API 29 and above, starts and resumes arrive through
 * per-activity callbacks that onActivityPreCreated registers. Below that, onActivityCreated hands
 * owner.initializationListener to the activity's ReportFragment instead.
 */
package unnamed;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;

public final class ActivityCallbacks extends ActivityLifecycleAdapter {
    final ProcessLifecycleOwner owner;

    public ActivityCallbacks(ProcessLifecycleOwner owner) {
        this.owner = owner;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
        activity.getClass();
        // API 29 and above get their per-activity hooks from onActivityPreCreated, so the fragment
        // listener is wired only on older versions.
        if (Build.VERSION.SDK_INT >= 29) {
            return;
        }
        FragmentManager fragmentManager = activity.getFragmentManager();
        Fragment findFragmentByTag = fragmentManager.findFragmentByTag("androidx.lifecycle.LifecycleDispatcher.report_fragment_tag");
        // getClass() throws if no fragment has this tag, so the report fragment must already be
        // attached when this runs.
        findFragmentByTag.getClass();
        ((ReportFragment) findFragmentByTag).processListener = this.owner.initializationListener;
    }

    @Override
    public void onActivityPaused(Activity activity) {
        activity.getClass();
        ProcessLifecycleOwner lifecycleOwner = this.owner;
        // When the resumed count reaches 0, the pause is not sent at once; delayedPauseRunnable is
        // posted 700 ms later, giving a following resume that long to arrive first.
        int i = lifecycleOwner.resumedCounter - 1;
        lifecycleOwner.resumedCounter = i;
        if (i == 0) {
            Handler handler = lifecycleOwner.handler;
            handler.getClass();
            handler.postDelayed(this.owner.delayedPauseRunnable, 700L);
        }
    }

    /**
     * Registers a callback for this activity alone, so its post-started and post-resumed events
     * reach the owner after the activity's own onStart and onResume have run.
     */
    @Override
    public void onActivityPreCreated(Activity activity, Bundle bundle) {
        activity.getClass();
        ActivityHooks.addCallbacks(activity, new ActivityLifecycleAdapter() {
            @Override
            public void onActivityPostResumed(Activity activity) {
                activity.getClass();
                owner.activityResumed();
            }

            @Override
            public void onActivityPostStarted(Activity activity) {
                activity.getClass();
                ProcessLifecycleOwner processLifecycleOwner = owner;
                int i = processLifecycleOwner.startedCounter + 1;
                processLifecycleOwner.startedCounter = i;
                // ON_START goes out only for the first started activity, and only while stopSent is set;
                // onActivityStopped sets stopSent after it sends ON_STOP.
                if (i == 1 && owner.stopSent) {
                    owner.registry.handleLifecycleEvent(EventType.ON_START);
                    owner.stopSent = false;
                }
            }
        });
    }

    @Override
    public void onActivityStopped(Activity activity) {
        activity.getClass();
        ProcessLifecycleOwner lifecycleOwner = this.owner;
        // Each stop undoes one increment from onActivityPostStarted; the count stays balanced only
        // while every started activity also reports stopped.
        int i = lifecycleOwner.startedCounter - 1;
        lifecycleOwner.startedCounter = i;
        // ON_STOP goes out when the last started activity stops, and only while pauseSent is set.
        if (i == 0 && lifecycleOwner.pauseSent) {
            lifecycleOwner.registry.handleLifecycleEvent(EventType.ON_STOP);
            lifecycleOwner.stopSent = true;
        }
    }
}
