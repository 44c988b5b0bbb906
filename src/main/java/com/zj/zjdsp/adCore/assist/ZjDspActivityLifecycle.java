/*
 * Records the foreground Activity: once registered on an Application, each resume hands that
 * Activity to ZjDspActivityManager. Every other callback is empty, so a paused or destroyed
 * Activity stays recorded until another one resumes.
 */
package com.zj.zjdsp.adCore.assist;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * 监听Activity生命周期，记录当前恢复的Activity
 */
public class ZjDspActivityLifecycle implements Application.ActivityLifecycleCallbacks {

    /**
     * Each call registers a fresh instance, so calling it twice adds two listeners that record the
     * same Activity.
     */
    public static void registerActivityLifecycleCallbacks(Application application) {
        application.registerActivityLifecycleCallbacks(new ZjDspActivityLifecycle());
    }

    @Override
    public void onActivityResumed(Activity activity) {
        ZjDspActivityManager.getInstance().setCurrentActivity(activity);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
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
    }
}
