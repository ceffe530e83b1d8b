// Stands in for androidx lifecycle's ReportFragment under the name the files use, with its process listener.
package unnamed;

import android.app.Activity;
import android.app.FragmentManager;
import android.os.Bundle;

public class ReportFragment extends androidx.lifecycle.ReportFragment {
    static final String TAG = "androidx.lifecycle.LifecycleDispatcher.report_fragment_tag";

    public ActivityInitializationListener processListener;

    /** Adds the fragment to the activity unless one is there already (what LifecycleDispatcher does for each activity). */
    public static void inject(Activity activity) {
        FragmentManager manager = activity.getFragmentManager();
        if (manager.findFragmentByTag(TAG) == null) {
            manager.beginTransaction().add(new ReportFragment(), TAG).commit();
            manager.executePendingTransactions();
        }
    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        if (processListener != null) {
            processListener.onCreate();
        }
        super.onActivityCreated(bundle);
    }

    @Override
    public void onStart() {
        if (processListener != null) {
            processListener.onStart();
        }
        super.onStart();
    }

    @Override
    public void onResume() {
        if (processListener != null) {
            processListener.onResume();
        }
        super.onResume();
    }
}
