// Stands in for androidx lifecycle's ProcessLifecycleOwner: the app's lifecycle, which ActivityCallbacks drives.
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

public final class ProcessLifecycleOwner implements LifecycleOwner {
    private static final ProcessLifecycleOwner INSTANCE = new ProcessLifecycleOwner();

    public int startedCounter;
    public int resumedCounter;
    public boolean pauseSent = true;
    public boolean stopSent = true;
    public Handler handler;
    public final EventRegistry registry = new EventRegistry(this);
    /**
     * Nothing in this stub posts this runnable, and activityPaused and activityStopped are absent
     * here; the real class has those methods post it with a 700 ms delay.
     */
    public final Runnable delayedPauseRunnable = () -> {
        dispatchPauseIfNeeded();
        dispatchStopIfNeeded();
    };
    public final ReportFragment.ActivityInitializationListener initializationListener =
            new ReportFragment.ActivityInitializationListener() {
                @Override
                public void onCreate() {
                }

                @Override
                public void onStart() {
                    activityStarted();
                }

                @Override
                public void onResume() {
                    activityResumed();
                }
            };

    ProcessLifecycleOwner() {
    }

    public static ProcessLifecycleOwner get() {
        return INSTANCE;
    }

    /** Called once at the app's start (ProcessLifecycleInitializer). */
    public static void init(Context context) {
        INSTANCE.attach(context);
    }

    void attach(Context context) {
        handler = new Handler(Looper.getMainLooper());
        registry.handleLifecycleEvent(EventType.ON_CREATE);
        Application app = (Application) context.getApplicationContext();
        // The injected fragment gets no processListener here, while below API 29 the real class
        // hands it initializationListener, which drives activityStarted and activityResumed.
        app.registerActivityLifecycleCallbacks(new ActivityLifecycleAdapter() {
            @Override
            public void onActivityCreated(Activity activity, Bundle bundle) {
                ReportFragment.inject(activity);
            }
        });
        app.registerActivityLifecycleCallbacks(new ActivityCallbacks(this));
    }

    void activityStarted() {
        startedCounter++;
        if (startedCounter == 1 && stopSent) {
            registry.handleLifecycleEvent(EventType.ON_START);
            stopSent = false;
        }
    }

    /** An activity resumed: ON_RESUME for the first, or the pending pause is called off. */
    public void activityResumed() {
        resumedCounter++;
        if (resumedCounter == 1) {
            if (pauseSent) {
                registry.handleLifecycleEvent(EventType.ON_RESUME);
                pauseSent = false;
            } else {
                handler.removeCallbacks(delayedPauseRunnable);
            }
        }
    }

    void dispatchPauseIfNeeded() {
        if (resumedCounter == 0) {
            pauseSent = true;
            registry.handleLifecycleEvent(EventType.ON_PAUSE);
        }
    }

    void dispatchStopIfNeeded() {
        if (startedCounter == 0 && pauseSent) {
            registry.handleLifecycleEvent(EventType.ON_STOP);
            stopSent = true;
        }
    }

    @Override
    public Lifecycle getLifecycle() {
        return registry;
    }

    /** The real registry, also taking the files' event type. */
    public static final class EventRegistry extends LifecycleRegistry {
        EventRegistry(LifecycleOwner owner) {
            super(owner);
        }

        public void handleLifecycleEvent(EventType event) {
            handleLifecycleEvent(Lifecycle.Event.valueOf(event.name()));
        }
    }
}
