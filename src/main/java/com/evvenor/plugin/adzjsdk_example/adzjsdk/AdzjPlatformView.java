/*
 * Backs one Flutter platform view that holds a ZjBannerAd. Each instance opens its own method
 * channel, named with the view id, and answers the calls made on it. getView() inflates the layout
 * once and keeps its container. A "load" call builds the banner into that container, which stays
 * null until getView() has run. dispose() detaches the channel handler and destroys the banner.
 */
package com.evvenor.plugin.adzjsdk_example.adzjsdk;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.example.golddwendwen_app.R;
import com.zj.zjsdk.ad.ZjAdError;
import com.zj.zjsdk.ad.ZjBannerAd;
import com.zj.zjsdk.ad.ZjBannerAdListener;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugin.platform.PlatformView;

import java.util.Map;

public class AdzjPlatformView implements PlatformView, MethodChannel.MethodCallHandler {

  private static final String LOG_TAG = "AdzjsdkPlugin";
  private final MethodChannel channel;
  private FrameLayout frameLayout;
  private Activity activity;
  private View view;
  private ViewGroup container;
  ZjBannerAd bannerAd;

  public AdzjPlatformView(Context context, Activity activity, BinaryMessenger messenger, int id, Map<String, Object> params) {
    // The view id in the channel name keeps each view's channel separate, so the Dart side must
    // call a name built from the same id.
    channel = new MethodChannel (messenger, "flutter_adzj_plugin/ADView_"+id);
    channel.setMethodCallHandler (this);
    this.activity = activity;
  }
  private void setUp() {

  }



  private void loadAd() {
    // Each call builds a new ZjBannerAd and keeps it in bannerAd for dispose(); its listener
    // ignores every event, so no load result is sent back to Dart.
    bannerAd = new ZjBannerAd (activity, "YOUR_ZJ_AD_ID", new ZjBannerAdListener () {
      @Override
      public void onZjAdError(ZjAdError error) {

      }

      @Override
      public void onZjAdLoaded() {

      }

      @Override
      public void onZjAdShow() {

      }

      @Override
      public void onZjAdClicked() {

      }

      @Override
      public void onZjAdClosed() {

      }
    });
    bannerAd.setBannerContainer (container);
    bannerAd.setRefresh (60);
    bannerAd.loadAD ();
  }

  @Override
  public void onMethodCall(@NonNull MethodCall call, @NonNull MethodChannel.Result result) {
    Log.e (LOG_TAG, "onMethodCall:call.method=" + call.method);
    // Replies go back on this view's channel; a method not listed gets notImplemented, which the
    // Dart caller sees as a missing-plugin error.
    switch (call.method) {
      case "getPlatformVersion":
        result.success ("Android " + Build.VERSION.RELEASE);
        break;
      case "load":
        // The id argument is only logged, and loadAd() uses its own fixed ad id.
        Log.e (LOG_TAG, "onMethodCall: 广告ID" + call.argument ("id"));
        loadAd ();
        // "load" is answered like play/show/pause
      case "play":
    case "show":
    case "pause":
      result.success (null);
      break;
    default:
      result.notImplemented ();
    }
  }

  @Override
  public void dispose() {
    Log.e (LOG_TAG, "onMethodCall.dispose");
    // The view is gone: its channel is no longer answered and its banner no longer refreshes.
    channel.setMethodCallHandler (null);
    if (bannerAd != null) {
      bannerAd.destroy ();
      // Clearing the field makes a second dispose() skip the destroy call.
      bannerAd = null;
    }
  }

  @Override
  public View getView() {
    // The inflated view is cached, so repeated calls return the same instance and the container is
    // looked up only once.
    if (view != null) {
      return view;
    }

    // Inflated with the activity as context and no parent; the platform view system attaches it.
    view = LayoutInflater.from (activity).inflate (R.layout.E, null, false);
    container = view.findViewById (R.id.qq);
    Log.e (LOG_TAG, "onMethodCall:call.method111=" + "getView");
    return view;
  }
}
