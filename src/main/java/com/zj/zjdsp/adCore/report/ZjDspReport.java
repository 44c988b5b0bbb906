/*
 * Static entry point for ad event reporting. eventReport builds a ZjDspReportItem, which stores
 * itself in the local event table as it is built. It wraps the item in a ZjDspReportRunnable and,
 * through a lazily made singleton, calls its report method on the caller's thread; the HTTP
 * request itself is asynchronous. For show and click events it then sends a GET to each of the
 * ad's own tracking URLs. Each of the two steps catches its own exceptions, so an Exception never
 * reaches the caller.
 */
package com.zj.zjdsp.adCore.report;

import android.util.Log;

import com.zj.zjdsp.adCore.model.ZjDspAdItemData;

import java.util.concurrent.Executors;
import java.util.concurrent.ThreadPoolExecutor;

import org.xutils.common.Callback;
import org.xutils.http.HttpMethod;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class ZjDspReport {

    //EVENT_PAGE_OPEN：启动落地页
    public static final String EVENT_PAGE_OPEN = "EVENT_PAGE_OPEN";
    public static final String EVENT_PAGE_OPEN_FAIL = "EVENT_PAGE_OPEN_FAIL";
    public static final String EVENT_PAGE_CLOSE = "EVENT_PAGE_CLOSE";
    public static final String EVENT_DOWNLOAD_START = "EVENT_DOWNLOAD_START";
    public static final String EVENT_DOWNLOAD_SUCCESS = "EVENT_DOWNLOAD_SUCCESS";
    public static final String EVENT_DOWNLOAD_FAIL = "EVENT_DOWNLOAD_FAIL";
    public static final String EVENT_INSTALL_START = "EVENT_INSTALL_START";
    public static final String EVENT_INSTALL_SUCCESS = "EVENT_INSTALL_SUCCESS";
    public static final String EVENT_INSTALL_FAIL = "EVENT_INSTALL_FAIL";

    public static final String Event_Other = "EVENT_OTHER";
    /**
     * 开始
     */
    public static final String Event_Start = "EVENT_START";
    public static final String Event_Load = "EVENT_LOAD";
    public static final String Event_Show = "EVENT_SHOW";
    public static final String Event_Click = "EVENT_CLICK";
    public static final String Event_Error = "EVENT_ERROR";
    public static final String EVENT_Close = "EVENT_CLOSE";
    public static final String EVENT_Finish = "EVENT_FINISH";

    /**
     * Size of the fixed pool that the constructor creates.
     */
    private final int POOL_SIZE = 3;//线程池大小
    private ThreadPoolExecutor mPoolExecutor;
    private static ZjDspReport instance = null;

    private ZjDspReport() {
        mPoolExecutor = (ThreadPoolExecutor) Executors.newFixedThreadPool(POOL_SIZE);
    }

    /**
     * Uses the event name as the message as well; for example, Event_Show is sent with the message
     * "EVENT_SHOW".
     */
    public static void eventReport(ZjDspAdItemData adItemData, String event) {
        eventReport(adItemData, event, event);
    }

    public static void eventReport(ZjDspAdItemData adItemData, String event, String message) {
        try {
            // Building the item already writes it to the local table. If adItemData is null, the
            // constructor throws here, so no record is stored and no POST is made.
            final ZjDspReportItem dspReportItem = new ZjDspReportItem(adItemData, event, message);
            final ZjDspReportRunnable runnable = new ZjDspReportRunnable(dspReportItem);
            // The call goes through pushReportRunnable, which runs report() on this thread rather
            // than starting it as a thread.
            getSingleton().pushReportRunnable(runnable);
        } catch (Exception e) {
            e.printStackTrace();
            Log.d("test","ZjDspReport.eventReport.e="+e.toString());
        }

        //曝光、点击时请求广告自带的监测链接
        try {
            // If event is null, this throws and is caught, so no tracking URLs are requested.
            if (event.equals(Event_Show)) {
                if (adItemData != null) {
                    String[] impress_notice_urls = adItemData.impress_notice_urls;
                    if (impress_notice_urls != null && impress_notice_urls.length > 0) {
                        // Every URL is requested once per event, including duplicates in the
                        // array.
                        for (String url : impress_notice_urls) {
                            report(url);
                        }
                    }
                }
            } else if (event.equals(Event_Click)) {
                if (adItemData != null) {
                    String[] click_notice_urls = adItemData.click_notice_urls;
                    if (click_notice_urls != null && click_notice_urls.length > 0) {
                        for (String url : click_notice_urls) {
                            report(url);
                        }
                    }
                }
            }
        } catch (Exception e) {
        }
    }


    /**
     * Creates the instance on first use; the second null check inside the lock stops two racing
     * threads from each building a pool.
     */
    private static ZjDspReport getSingleton() {
        if (instance == null) {
            synchronized (ZjDspReport.class) {
                if (instance == null) {
                    instance = new ZjDspReport();
                }
            }
        }
        return instance;
    }

    /**
     * Same as the three-argument eventReport.
     */
    public static void logReport(ZjDspAdItemData adItemData, String event, String message) {
        ZjDspReport.eventReport(adItemData, event, message);
    }

    /**
     * A single GET with no retry. Only a successful response is logged; errors and cancellations
     * are ignored.
     */
    private static void report(String url) {
        Log.d("test", "dspReport.url=" + url);
        RequestParams requestParams = new RequestParams(url);
        x.http().request(HttpMethod.GET, requestParams, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.d("test", "dspreport.onSuccess=" + result);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }


    /**
     * Calls report() directly, so the item's POST is queued with the HTTP library from the calling
     * thread.
     */
    void pushReportRunnable(ZjDspReportRunnable runnable) {
        runnable.report();
    }

}
