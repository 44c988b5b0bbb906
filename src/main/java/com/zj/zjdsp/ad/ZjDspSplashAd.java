/*
 * Loads a splash ad and shows it in a container from the caller, in whichever order the two
 * happen. showAd records the container and shows at once if the render exists; otherwise the load
 * completion shows the ad in the recorded container.
 */
package com.zj.zjdsp.ad;

import android.app.Activity;
import android.view.ViewGroup;

import com.zj.zjdsp.ad.assist.ZjDspAdError;
import com.zj.zjdsp.adCore.ZjDspAd;
import com.zj.zjdsp.adCore.model.ZjDspAdItemData;
import com.zj.zjdsp.adCore.render.ZjDspSplashAdRender;

import java.util.HashMap;
import java.util.List;

/**
 * 开屏
 * */
public class ZjDspSplashAd extends ZjDspAd {

    public ZjDspSplashAd(Activity activity, String zjPlaceId, String placeId, ZjDspSplashAdListener zjDspSplashAdListener) {
        super(activity, zjPlaceId, placeId);
        adType = "Splash";
        this.adListener = zjDspSplashAdListener;
    }

    /**
     * An empty array means the server request carries only the default parameters.
     */
    public void loadAd() {
        super.loadAdDataFromServer(new HashMap[0]);
    }

    @Override
    protected void loadAdDataComplete(List<ZjDspAdItemData> arrayList) {
        // The render is built from the first loaded item only, and it is rendered against the
        // activity before the listener hears of the load.
        adRender = new ZjDspSplashAdRender(arrayList.get(0), reference, adListener);
        adRender.render(getActivity());
        // 加载完成前指定的容器：通知加载后立即展示
        if (adListener != null) {
            adListener.onSplashAdLoaded();
        }
        if (container != null) {
            adRender.show(container);
        }
    }

    @Override
    protected void loadAdDataError(ZjDspAdError zjDspAdError) {
        if (adListener != null) {
            adListener.onSplashAdError(zjDspAdError);
        }
    }

    /**
     * 加载完成后立即展示；加载完成前调用则记下容器，加载完成时展示
     */
    public void showAd(ViewGroup container) {
        // Keeping the container lets a load that completes later still show the ad; until then
        // adRender is null and nothing is shown.
        this.container = container;
        if (adRender != null) {
            adRender.show(container);
        }
    }


    ZjDspSplashAdRender adRender;
    ZjDspSplashAdListener adListener;
    ViewGroup container;
}
