/*
 * Full-screen activity that shows a ZjContentAd content feed. onCreate applies the cutout and
 * full-screen layout and reads the ad id from the "zj_adId" intent extra. It then builds the ad
 * with a listener whose page and video callbacks do nothing and whose error callback only logs.
 * Finally it asks the ad to show in the target view of the layout.
 */
package com.evvenor.plugin.adzjsdk_example.adzjsdk;

import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;

import androidx.fragment.app.FragmentActivity;

import com.example.golddwendwen_app.R;
import com.kwad.sdk.api.KsContentPage;
import com.zj.zjsdk.ad.ZjAdError;
import com.zj.zjsdk.ad.ZjContentAd;
import com.zj.zjsdk.ad.ZjContentAdListener;

public class ContentListActivity extends FragmentActivity {
  ZjContentAd contentAd;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate (savedInstanceState);
    setContentView (R.layout.D);
    // This is the same cutout handling as the splash screen: from API 28 the content may extend
    // into the short-edge cutout and under the system bars.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
      WindowManager.LayoutParams lp = getWindow ().getAttributes ();
      lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
      getWindow ().setAttributes (lp);
      getWindow ().getDecorView ().setSystemUiVisibility (
              View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                      View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
    }
    // This is null if the starting intent lacks the extra, and it is passed to the SDK without any
    // check.
    String zj_adId = getIntent ().getStringExtra ("zj_adId");
    contentAd = new ZjContentAd (this, new ZjContentAdListener () {
      @Override
      public void onVideoPlayStart(KsContentPage.ContentItem contentItem) {

      }

      @Override
      public void onVideoPlayResume(KsContentPage.ContentItem contentItem) {

      }

      @Override
      public void onVideoPlayPaused(KsContentPage.ContentItem contentItem) {

      }

      @Override
      public void onVideoPlayError(KsContentPage.ContentItem contentItem, int what, int extra) {

      }

      @Override
      public void onVideoPlayCompleted(KsContentPage.ContentItem contentItem) {

      }

      @Override
      public void onPagePause(KsContentPage.ContentItem contentItem) {

      }

      @Override
      public void onPageResume(KsContentPage.ContentItem contentItem) {

      }

      @Override
      public void onPageLeave(KsContentPage.ContentItem contentItem) {

      }

      @Override
      public void onPageEnter(KsContentPage.ContentItem contentItem) {

      }

      @Override
      public void onZjAdError(ZjAdError error) {
        // Errors are only logged, and the activity stays open rather than closing.
        Log.d ("test", "onZjAdError.error=" + error.getErrorMsg ());
      }
    }, zj_adId);
    contentAd.showAd (R.id.Am);
  }
}
