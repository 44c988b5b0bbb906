/*
 * Base class for ad click handlers, holding the ad item and a string state label. Subclasses
 * change the label through setState, which notifies the optional HandlerCallbacks only when the
 * value actually differs.
 */
package com.zj.zjdsp.adCore.assist;

import android.app.Activity;

import com.zj.zjdsp.adCore.model.ZjDspAdItemData;

public abstract class ZjDspAdHandler {

    public HandlerCallbacks adHandlerCallbacks;

    protected ZjDspAdItemData adItemData;

    protected String state = "";

    public ZjDspAdHandler(ZjDspAdItemData itemData) {
        this.adItemData = itemData;
    }

    public ZjDspAdHandler(ZjDspAdItemData itemData, HandlerCallbacks handlerCallbacks) {
        this(itemData);
        this.adHandlerCallbacks = handlerCallbacks;
    }

    public abstract void clickAction();

    public abstract void clickAction(Activity activity);

    public abstract String getState();

    /**
     * The new value must be non-null because equals is called on it. The field starts as an empty
     * string, so the first non-empty label always triggers the callback.
     */
    protected void setState(String state) {
        if (!state.equals(this.state)) {
            this.state = state;
            if (adHandlerCallbacks != null) adHandlerCallbacks.adStateChanged(state);
        }
    }

    public interface HandlerCallbacks {
        public void adStateChanged(String state);
    }
}
