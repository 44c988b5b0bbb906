// Stands in for the ad SDK's native express (feed) ad listener, as the plugin's NativeExpressView uses it.
package com.zj.zjsdk.ad;

import android.view.View;

public interface ZjNativeExpressAdListener {
  void onZjAdLoaded();

  void onZjAdShow();

  /** The rendered ad view, ready to be put in a container. */
  void onZjAdRenderSuccess(View adView);

  void onZjAdClicked();

  void onZjAdError(ZjAdError error);
}
