/*
 * Sends one stored event record to the report server and deletes it locally on success. report
 * turns every entry of the item's signed parameter map into a POST body field. It sends to
 * reportServer plus a fixed events path and allows the HTTP library two retries. onError changes
 * nothing, so a failed record stays stored. The finish and cancel callbacks set onFinished, and
 * run waits on that flag after calling report.
 */
package com.zj.zjdsp.adCore.report;

import android.util.Log;

import com.zj.zjdsp.core.config.SdkConfig;

import java.util.Iterator;
import java.util.Map;

import org.xutils.common.Callback;
import org.xutils.http.HttpMethod;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class ZjDspReportRunnable extends Thread {

    ZjDspReportItem reportItem;
    boolean onFinished;
    /**
     * Passed to setMaxRetryCount, so up to two retries after the first attempt.
     */
    int retryCount = 2;

    ZjDspReportRunnable(ZjDspReportItem reportItem) {
        this.reportItem = reportItem;
    }

    public void report() {
        // With no item, no request is made and onFinished stays false.
        if (reportItem == null) {
            return;
        }
        Map<String, String> paramMap = reportItem.getParamMap();
        RequestParams requestParams = new RequestParams(SdkConfig.reportServer + "/api/android/v1/events");

        Iterator<Map.Entry<String, String>> entries = paramMap.entrySet().iterator();
        while (entries.hasNext()) {
            Map.Entry<String, String> entry = entries.next();
            requestParams.addBodyParameter(entry.getKey(), entry.getValue());
        }
        requestParams.setMaxRetryCount(retryCount);
        x.http().request(HttpMethod.POST, requestParams, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // Only this path deletes the stored row.
                reportItem.reportSucceed();
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

            }

            @Override
            public void onCancelled(CancelledException cex) {
                onFinished = true;
            }

            @Override
            public void onFinished() {
                onFinished = true;
            }
        });
    }

    @Override
    public void run() {
        Log.i(Thread.currentThread().getName(), "----Start to connect:");
        try {
            report();
            // Loops until the finish or cancel callback sets the flag.
            while (!onFinished) {

            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
