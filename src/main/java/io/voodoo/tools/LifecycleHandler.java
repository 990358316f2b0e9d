/*
 * Counts started activities and records in the "first-session" preferences that the first session
 * is over. It works only once it is registered as the application's activity lifecycle callbacks,
 * and it keeps no state other than the count.
 */
package io.voodoo.tools;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

/**
 * Ends the first session when the app first goes to the background, that is when its last
 * started activity stops.
 */
public class LifecycleHandler implements Application.ActivityLifecycleCallbacks {
    /**
     * Started minus stopped activities, so zero means no activity is visible.
     */
    private int startedActivities;

    @Override
    public void onActivityStarted(Activity activity) {
        startedActivities++;
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // The pre-decrement makes the write happen as the count reaches zero; for example, one
        // activity started and then stopped goes 1 -> 0.
        if (--startedActivities == 0) {
            // apply() writes asynchronously, and every later drop to zero writes the same false
            // again.
            activity.getSharedPreferences("first-session", Context.MODE_PRIVATE).edit().putBoolean("isFirstSession", false).apply();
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
