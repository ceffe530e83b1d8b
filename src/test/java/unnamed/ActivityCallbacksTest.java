/*
 * Robolectric tests of the process lifecycle owner. The first test watches one observer's event
 * list while two activities are driven through their callbacks, and it steps the main looper by
 * exact amounts to show when pause is held back and when it is delivered. The second test pins
 * SDK_INT to 28 and checks that the report fragment added to a new activity holds the owner's
 * initialization listener.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.app.Fragment;
import android.os.Build;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class ActivityCallbacksTest {
    @Test
    public void processLifecycleFollowsTheFirstStartedAndLastStoppedActivity() {
        // Running the initializer provider sets up the process owner, so the observer added next
        // receives the ON_CREATE that heads the expected list.
        Robolectric.setupContentProvider(ProcessLifecycleInitializer.class);
        List<Lifecycle.Event> events = new ArrayList<>();
        ProcessLifecycleOwner.get().getLifecycle().addObserver((LifecycleEventObserver) (source, event) -> events.add(event));

        ActivityController<Activity> first = Robolectric.buildActivity(Activity.class).setup();
        ActivityController<Activity> second = Robolectric.buildActivity(Activity.class).setup();
        // The second activity is still resumed, so stopping the first adds no process event and
        // the list stays at create, start, resume.
        first.pause().stop();
        assertEquals(List.of(Lifecycle.Event.ON_CREATE, Lifecycle.Event.ON_START, Lifecycle.Event.ON_RESUME), events);

        // A resume within 700 ms of the last pause calls the pause off.
        second.pause();
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        second.resume();
        // A full second passes after the resume with the count still 3, so the pending pause was
        // cancelled rather than merely late.
        ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS);
        assertEquals(3, events.size());

        second.pause();
        // At 699 ms the pause is still held; one more millisecond delivers ON_PAUSE, which pins
        // the delay at exactly 700 ms.
        ShadowLooper.idleMainLooper(699, TimeUnit.MILLISECONDS);
        assertEquals(3, events.size());
        ShadowLooper.idleMainLooper(1, TimeUnit.MILLISECONDS);
        assertEquals(Lifecycle.Event.ON_PAUSE, events.get(3));

        second.stop();
        // After the delayed pause, stop gives ON_STOP at once, and start and resume follow,
        // filling indices 4 to 6.
        second.start().resume();
        assertEquals(List.of(Lifecycle.Event.ON_STOP, Lifecycle.Event.ON_START, Lifecycle.Event.ON_RESUME),
                events.subList(4, events.size()));
    }

    @Test
    public void reportFragmentGetsTheOwnersListenerBeforeApi29() {
        int sdk = Build.VERSION.SDK_INT;
        // Forcing level 28 sends attach and activity creation down the pre-29 path; the finally
        // block restores the real level for later tests.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 28);
        try {
            ProcessLifecycleOwner owner = new ProcessLifecycleOwner();
            owner.attach(RuntimeEnvironment.getApplication());
            Activity activity = Robolectric.buildActivity(Activity.class).create().get();
            Fragment fragment = activity.getFragmentManager().findFragmentByTag(ReportFragment.TAG);
            assertSame(owner.initializationListener, ((ReportFragment) fragment).processListener);
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
    }
}
