/*
 * Eager singleton holding the most recently resumed Activity by weak reference, so the record
 * never keeps an Activity alive.
 */
package com.zj.zjdsp.adCore.assist;

import android.app.Activity;

import java.lang.ref.WeakReference;

/**
 * 当前（最近恢复的）Activity，弱引用持有
 */
public class ZjDspActivityManager {
    private static final ZjDspActivityManager instance = new ZjDspActivityManager();

    private WeakReference<Activity> currentActivity;

    private ZjDspActivityManager() {
    }

    public static ZjDspActivityManager getInstance() {
        return instance;
    }

    /**
     * Null before the first resume or once the Activity is collected; a finished Activity can
     * still come back until then.
     */
    public Activity getCurrentActivity() {
        return currentActivity != null ? currentActivity.get() : null;
    }

    void setCurrentActivity(Activity activity) {
        currentActivity = new WeakReference<>(activity);
    }
}
