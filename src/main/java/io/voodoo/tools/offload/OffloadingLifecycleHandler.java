package io.voodoo.tools.offload;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

/**
 * Schedules the offload work again each time the app comes back to the foreground from the
 * background. The application schedules it for the first time in the foreground itself.
 */
public class OffloadingLifecycleHandler implements Application.ActivityLifecycleCallbacks {
    private final Context context;
    private int startedActivities;
    private boolean wasInBackground;

    public OffloadingLifecycleHandler(Context context) {
        this.context = context;
    }

    @Override
    public void onActivityStarted(Activity activity) {
        if (startedActivities++ == 0 && wasInBackground) {
            OffloadApiManager.getInstance().scheduleWork(context);
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        if (--startedActivities == 0) {
            wasInBackground = true;
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
