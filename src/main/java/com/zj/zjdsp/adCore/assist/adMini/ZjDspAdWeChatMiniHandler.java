/*
 * Launches a WeChat mini program for an ad click: after a 500 ms delay it builds an IWXAPI from
 * the ad's WeChat app id and sends a launch request naming the ad's mini program id, always
 * targeting the release build.
 */
package com.zj.zjdsp.adCore.assist.adMini;

import android.app.Activity;
import android.os.Handler;

import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zj.zjdsp.adCore.assist.ZjDspAdHandler;
import com.zj.zjdsp.adCore.model.ZjDspAdItemData;

public class ZjDspAdWeChatMiniHandler extends ZjDspAdHandler {
    public ZjDspAdWeChatMiniHandler(ZjDspAdItemData adItemData) {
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
    public void clickAction(Activity activity) {
        // As in the H5 handler, the Handler posts to the calling thread's Looper; the no-argument
        // clickAction does nothing, so callers must use this overload for anything to happen.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                IWXAPI api = WXAPIFactory.createWXAPI(activity, adItemData.adAction.wechat_appid);

                WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                req.userName = adItemData.adAction.wechat_mini_id; // 填小程序原始id
                req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 可选打开 开发版，体验版和正式版
                api.sendReq(req);
            }
        }, 500);
    }


}
