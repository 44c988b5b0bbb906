/*
 * Base for ad renderers. The constructor picks a click handler from adAction.type; subclasses
 * implement render and may set the adView field, which getAdView returns as stored.
 * executeClickAction reports the click and hands the weakly held Activity to the chosen handler.
 */
package com.zj.zjdsp.adCore.render;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.zj.zjdsp.adCore.assist.ZjDspAdHandler;
import com.zj.zjdsp.adCore.assist.adApp.ZjDspAdAppHandler;
import com.zj.zjdsp.adCore.assist.adH5.ZjDspAdH5Handler;
import com.zj.zjdsp.adCore.assist.adMini.ZjDspAdWeChatMiniHandler;
import com.zj.zjdsp.adCore.model.ZjDspAdItemData;
import com.zj.zjdsp.adCore.report.ZjDspReport;

import java.lang.ref.WeakReference;

/**
 * 各类广告渲染的基类：持有广告数据、Activity 弱引用、广告视图和点击动作处理
 */
public abstract class ZjDspAdRender implements View.OnClickListener, ZjDspAdHandler.HandlerCallbacks {
    public ZjDspAdItemData adItemData;
    protected WeakReference<Activity> activityRef;
    protected View adView;
    protected ZjDspAdHandler adHandler;

    /**
     * 按点击动作类型创建处理器：H5、App、WeChatMini
     */
    public ZjDspAdRender(ZjDspAdItemData adItemData, WeakReference<Activity> activityRef) {
        this.adItemData = adItemData;
        this.activityRef = activityRef;
        // "H5".equals(type) is null-safe; any value other than the three exact, case-sensitive
        // names leaves adHandler null.
        String type = adItemData.adAction.type;
        if ("H5".equals(type)) {
            adHandler = new ZjDspAdH5Handler(adItemData);
        } else if ("App".equals(type)) {
            // Only the App handler gets this render as its HandlerCallbacks.
            adHandler = new ZjDspAdAppHandler(adItemData, this);
        } else if ("WeChatMini".equals(type)) {
            adHandler = new ZjDspAdWeChatMiniHandler(adItemData);
        }
    }

    public Activity getActivity() {
        // Null when no reference was given or the Activity has been collected; that null is passed
        // on to the handler.
        return activityRef != null ? activityRef.get() : null;
    }

    public View getAdView() {
        return adView;
    }

    public abstract void render(Context context);

    /**
     * 上报点击并执行点击动作
     */
    protected void executeClickAction() {
        // The click is reported before the action, so it is counted even when no handler exists
        // and an error event follows.
        ZjDspReport.eventReport(adItemData, ZjDspReport.Event_Click);
        if (adHandler != null) {
            adHandler.clickAction(getActivity());
        } else {
            ZjDspReport.eventReport(adItemData, ZjDspReport.Event_Error, "ClickAction：未知操作类型");
        }
    }
}
