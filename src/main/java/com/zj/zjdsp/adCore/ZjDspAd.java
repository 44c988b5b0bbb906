/*
 * Base class for each ad type. It holds the activity weakly, builds the ad request from the place
 * ids, ad type, app id and token, and sends it once the SDK is initialized. Server responses
 * become item lists that go to the subclass through loadAdDataComplete, and every failure path
 * goes to loadAdDataError.
 */
package com.zj.zjdsp.adCore;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.zj.zjdsp.ad.assist.ZjDspAdError;
import com.zj.zjdsp.adCore.assist.ZjDspAdErrorTypes;
import com.zj.zjdsp.adCore.model.ZjDspAdItemData;
import com.zj.zjdsp.adCore.model.ZjDspAdItemFactory;
import com.zj.zjdsp.core.config.SdkConfig;
import com.zj.zjdsp.core.init.DspInit;
import com.zj.zjdsp.net.task.NetRequest;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

import org.xutils.ex.HttpException;

public abstract class ZjDspAd implements NetRequest.NetRequestListener {

    protected ZjDspAd(Activity activity, String placeId) {
        // Without a given id the literal "zjPlaceId" is used; the other constructor also keeps
        // that value when it is passed null.
        this.zjPlaceId = "zjPlaceId";
        this.adType = "DspAd";
        reference = new WeakReference<>(activity);
        this.placeId = placeId;
    }

    protected ZjDspAd(Activity activity, String zjPlaceId,String placeId) {
        this.zjPlaceId = "zjPlaceId";
        this.adType = "DspAd";
        reference = new WeakReference<>(activity);
        this.placeId = placeId;
        if(zjPlaceId!=null)
            this.zjPlaceId = zjPlaceId;
    }

    protected Activity getActivity() {
        if (reference != null) {
            return reference.get();
        }
        return null;
    }

    protected abstract void loadAdDataComplete(List<ZjDspAdItemData> list);

    protected abstract void loadAdDataError(ZjDspAdError zjDspAdError);

    protected void loadAdDataFromServer(HashMap... hashMaps) {
        Log.d("test","DspInit.loadAdDataFromServer.init="+DspInit.getSingleton().hasInit);
        // Without initialization no request is sent, and the error is reported synchronously on
        // the caller's thread.
        if (DspInit.getSingleton().hasInit) {
            HashMap hashMap = new HashMap();
            hashMap.put("zjad_id", this.zjPlaceId);
            hashMap.put("ad_id", this.placeId);
            hashMap.put("ad_type", this.adType);
            hashMap.put("app_id_zj", SdkConfig.zjAppId);
            if (hashMaps.length > 0) {
                // Only the first extra map is merged, and its keys can replace the base keys. The
                // token is put afterwards, so it wins over any token in the extra map.
                hashMap.putAll(hashMaps[0]);
            }
            if (!TextUtils.isEmpty(SdkConfig.token)) {
                hashMap.put("token", SdkConfig.token);
            }
            // Start time of this load, in milliseconds.
            loadADTime = System.currentTimeMillis();
            // Sends a GET request with these parameters to the adload path, allowing 2 retries.
            new NetRequest(this).setRetryCount(2).get(SdkConfig.adServer + "/api/android/v2/adload", hashMap);
            return;
        }
        loadAdDataError(ZjDspAdErrorTypes.Error_SDK_UN_INIT);
    }




    public String adType;
    private long loadADTime;
    protected WeakReference<Activity> reference;
    public String tradeId;

    @Override
    public void onFailure(HttpException httpException, String message) {
        loadAdDataError(ZjDspAdErrorTypes.Error_SDK_NET);
    }

    @Override
    public void onSuccess(int code, String message, JSONObject jSONObject, String response) {
        // A 200 with at least one item completes the load, and a 200 with no items gives the
        // no-data error. Any other code becomes an error built from that code and message.
        if (code == 200) {
            List<ZjDspAdItemData> loadItems = ZjDspAdItemFactory.loadItems(this, jSONObject, placeId, adType);
            if (loadItems == null || loadItems.size() <= 0) {
                loadAdDataError(ZjDspAdErrorTypes.Error_SDK_NO_DATA);
                return;
            }
            loadAdDataComplete(loadItems);
            return;
        }
        loadAdDataError(ZjDspAdError.create(code, message));
    }

    public String zjPlaceId;
    public String placeId;
}
