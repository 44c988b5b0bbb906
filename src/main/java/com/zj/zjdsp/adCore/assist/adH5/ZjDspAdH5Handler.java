/*
 * Opens the ad's landing page when an H5-type ad is clicked: the Activity overload waits half a
 * second, then starts ZjDspPageActivity with the ad item attached as the "adData" extra.
 */
package com.zj.zjdsp.adCore.assist.adH5;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;

import com.zj.zjdsp.ZjDspPageActivity;
import com.zj.zjdsp.adCore.assist.ZjDspAdHandler;
import com.zj.zjdsp.adCore.model.ZjDspAdItemData;

public class ZjDspAdH5Handler extends ZjDspAdHandler {
    public ZjDspAdH5Handler(ZjDspAdItemData adItemData) {
        super(adItemData);
    }

    @Override
    public String getState() {
        return "查看详情";
    }

    @Override
    public void clickAction() {
    }

    @Override
    public void clickAction(final Activity activity) {
        // new Handler() binds to the calling thread's Looper, so this must run on a thread that
        // has one, normally the main thread; the page starts 500 ms later.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                Intent intent = new Intent(activity, ZjDspPageActivity.class);
                intent.addCategory("zjDsp__PageCategory");
                intent.putExtra("adData", adItemData);
                activity.startActivity(intent);
            }
        }, 500);
    }


}
