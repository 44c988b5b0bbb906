/*
 * Wraps android.util.Log so that each debug, error, info, verbose and warning message is prefixed
 * with the calling thread's id and a space, and it returns Log's own result.
 */
package com.zj.zjdsp.VideoPlayerManager.utils;

import android.util.Log;

/*  SDK日志   */
public class Logger {
    /**
     * For example, on thread 12 the message "start" is logged as "12 start".
     */
    private static String attachThreadId(String message) {
        return Thread.currentThread().getId() + " " + message;
    }

    public static int d(String t, String msg) {
        return Log.d(t, attachThreadId(msg));
    }

    public static int err(String t, String msg) {
        return Log.e(t, attachThreadId(msg));
    }

    public static int err(String t, String msg, Throwable tr) {
        return Log.e(t, attachThreadId(msg), tr);
    }

    public static int inf(String t, String msg) {
        return Log.i(t, attachThreadId(msg));
    }

    public static int v(String t, String msg) {
        return Log.v(t, attachThreadId(msg));
    }

    public static int w(String t, String msg) {
        return Log.w(t, attachThreadId(msg));
    }
}
