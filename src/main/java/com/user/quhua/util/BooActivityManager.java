/*
 * One eagerly built instance is shared; the list holds every activity from creation until
 * destruction, and a separate field holds the one resumed last.
 */
package com.user.quhua.util;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the app's open activities in start order, fed by the activity lifecycle
 * (App registers the instance as its ActivityLifecycleCallbacks).
 */
public class BooActivityManager implements Application.ActivityLifecycleCallbacks {
    private static final BooActivityManager INSTANCE = new BooActivityManager();
    /**
     * Holds strong references, so an activity stays here until its destroy callback removes it.
     */
    private final List<Activity> activities = new ArrayList<>();
    private Activity currentActivity;

    public static BooActivityManager getInstance() {
        return INSTANCE;
    }

    /**
     * The activity last resumed, or null once it is destroyed.
     */
    public Activity getCurrentActivity() {
        return currentActivity;
    }

    public boolean hasActivity(String simpleName) {
        for (Activity activity : activities) {
            // Matches by simple class name, so any live instance counts, and classes with the same
            // simple name from different packages match as well.
            if (activity.getClass().getSimpleName().equals(simpleName)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        activities.add(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        activities.remove(activity);
        if (currentActivity == activity) {
            // Clears only when the destroyed activity is the current one: if A was resumed and
            // then B, destroying A leaves B current, and pausing never clears it.
            currentActivity = null;
        }
    }
}
