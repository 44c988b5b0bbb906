/*
 * Connects a Flutter app to an ad SDK. A method channel named "flutter_adzj_plugin/method" takes
 * requests to load interstitial, H5 content or reward video ads, or to open a video content list,
 * and four platform view factories are registered for splash, ad, banner and native express views.
 * Each load call opens an event channel named from the caller's _channelId. SDK listener callbacks
 * send maps with an "event" key, plus code/message or id where given, to whichever EventSink last
 * began listening, held in the shared eventSink field. onAttachedToEngine must run before the
 * activity callbacks, because channel setup reads the stored engine binding.
 */
package com.evvenor.plugin.adzjsdk_example.adzjsdk;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.util.Log;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

import com.zj.zjsdk.ZjH5ContentListener;
import com.zj.zjsdk.ZjUser;
import com.zj.zjsdk.ad.ZjAdError;
import com.zj.zjsdk.ad.ZjH5Ad;
import com.zj.zjsdk.ad.ZjInterstitialAd;
import com.zj.zjsdk.ad.ZjInterstitialAdListener;
import com.zj.zjsdk.ad.ZjRewardVideoAd;
import com.zj.zjsdk.ad.ZjRewardVideoAdListener;
import com.zj.zjsdk.core.DeviceId.ZjDeviceId;

import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.embedding.engine.plugins.activity.ActivityAware;
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.EventChannel;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugin.common.PluginRegistry;
import io.flutter.plugin.platform.PlatformViewRegistry;

import java.util.HashMap;
import java.util.Map;

/** AdzjsdkPlugin */
public class AdzjsdkPlugin implements FlutterPlugin, ActivityAware, MethodChannel.MethodCallHandler {

  /**
   * Single dialog reused by showProgress and dropped by dismissProgress; null means no dialog is
   * up.
   */
  private ProgressDialog progressDialog;

  private static final String TAG = "AdzjsdkPlugin";

  private MethodChannel methodChannel;
  /**
   * Set by setupChannels and nulled on detach; ads, dialogs, toasts and intents are all created
   * against it.
   */
  private Activity activity;
  private Context appContext;
  /**
   * Stored in onAttachedToEngine and read by the activity callbacks for context, messenger and
   * view registry; null after onDetachedFromEngine.
   */
  private FlutterPlugin.FlutterPluginBinding engineBinding;

  private EventChannel eventChannel;
  private BinaryMessenger messenger;
  /**
   * Shared by every load method: each event channel's onListen overwrites it, so callbacks from
   * any ad go to the most recently listened stream, and every listener skips sending while it is
   * null.
   */
  EventChannel.EventSink eventSink;

  ZjRewardVideoAd rewardVideoAd = null;
  /**
   * True from loadAd until the reward ad loads, fails to show, errors or closes; while true, a
   * further showRewardVideoAd call returns before loading.
   */
  boolean rewardLoading = false;

  ZjInterstitialAd interstitialAd = null;

  /**
   * Used only by registerWith.
   */
  private static final AdzjsdkPlugin INSTANCE = new AdzjsdkPlugin();


  /**
   * Cancels and forgets the dialog so the next showProgress builds a fresh one; does nothing when
   * no dialog exists.
   */
  private void dismissProgress() {
    if (progressDialog != null) {
      progressDialog.cancel();
      progressDialog = null;
    }
  }

  /**
   * Binds the method channel to this instance and registers the view factories; each factory keeps
   * the activity passed here.
   */
  private void setupChannels(Context appContext, Activity activity, BinaryMessenger messenger, PlatformViewRegistry registry) {
    this.activity = activity;
    this.appContext = appContext;
    this.messenger = messenger;

    methodChannel = new MethodChannel(messenger, "flutter_adzj_plugin/method");
    methodChannel.setMethodCallHandler(this);

    registry
            .registerViewFactory("flutter_adzj_plugin/splash", new SplashViewFactory(messenger, activity));

    registry
            .registerViewFactory("flutter_adzj_plugin/ADView", new AdzjPlatformViewFactory(messenger, activity));

    registry
            .registerViewFactory("flutter_adzj_plugin/banner", new BannerViewFactory(messenger, activity));

    registry
            .registerViewFactory("flutter_adzj_plugin/native_express", new NativeExpressViewFactory(messenger, activity));
  }

  /**
   * Only stores the binding; channel setup waits for an activity, since the ads and views need
   * one.
   */
  @Override
  public void onAttachedToEngine(@NonNull FlutterPlugin.FlutterPluginBinding binding) {

    this.engineBinding = binding;

  }

  @Override
  public void onMethodCall(@NonNull MethodCall call, @NonNull MethodChannel.Result result) {
    Log.e(TAG, "onMethodCall: call.method=="+call.method );
    // Read once for every case; it is null when the caller sends no adId.
    String adId = call.argument("adId");
    switch (call.method){
      case "loadInterstitalAd":
        // The +"" turns each argument into a String, so an absent argument becomes the text "null"
        // rather than null.
        loadInterstitialAd(adId,call.argument("_channelId")+"");
        break;
      case "loadH5contentAd":
        loadH5ContentAd(adId,call.argument("userId")+"", call.argument("username")+"",
                call.argument("userhead")+"",call.argument("_channelId")+"");
        break;
      case "loadVideocontentAd":
        // Only starts an activity; no event channel is opened for this request.
        openVideoContentList(adId);
        break;
      case "showRewardVideoAd":
        loadRewardVideoAd(adId,call.argument("_channelId")+"");
        break;
      default:
        // Unknown methods return here, so they never reach the success reply below.
        result.notImplemented();
        return;
    }
    // The ad's results come as events; the call itself is answered at once.
    result.success(null);
  }

  /**
   * Opens "flutter_adzj_plugin/event_" plus channelId before loading, e.g. channelId "3" gives
   * "flutter_adzj_plugin/event_3", so the Dart side can listen before callbacks arrive.
   */
  private void loadInterstitialAd(String adId,String channelId) {

    new EventChannel(messenger, "flutter_adzj_plugin/event_"+channelId).setStreamHandler(
            new EventChannel.StreamHandler() {
              @Override
              @RequiresApi(api = Build.VERSION_CODES.N)
              public void onListen(Object arguments, EventChannel.EventSink events) {
                // Replacing the shared sink means later events from ads started earlier also go to
                // this stream.
                eventSink = events;
              }

              @Override
              public void onCancel(Object arguments) {

              }
            });


    // The dialog stays up until the delayed show runs or an error arrives.
    showProgress();
    // The delayed runnable shows the ad of this load, even when a second load has replaced the
    // interstitialAd field meanwhile.
    final ZjInterstitialAd[] thisAd = new ZjInterstitialAd[1];
    // The field also holds the newest ad, and loadAd at the end of this method is called through
    // it.
    interstitialAd = thisAd[0] = new ZjInterstitialAd(activity, adId, new ZjInterstitialAdListener() {
      @Override
      public void onZjAdLoaded() {
        // 当访问广告的请求成功后会回调到此处，后面可以手动调用showAd()方法显示在屏幕上面

        new Handler().postDelayed(new Runnable() {
          @Override
          public void run() {
            dismissProgress();
            thisAd[0].showAd(activity);
          }
        }, 1000);

        Log.d("test", "onZjAdLoaded");

        // This event is sent at once, before the delayed show has run.
        Map map = new HashMap();

        map.put("event", "onZjAdLoaded");
        if (eventSink == null) {
          return;
        }

        eventSink.success(map);

      }

      @Override
      public void onZjAdShow() {
        Map map = new HashMap();
        Log.d("test", "onZjAdShow");
        map.put("event", "onZjAdShow");
        if (eventSink == null) {
          return;
        }
        eventSink.success(map);
      }

      @Override
      public void onZjAdClicked() {
        Map map = new HashMap();

        map.put("event", "onZjAdClicked");
        if (eventSink == null) {
          return;
        }
        eventSink.success(map);
      }

      @Override
      public void onZjAdClosed() {
        Map map = new HashMap();

        // Closing sends the event and then ends the stream of the current shared sink.
        map.put("event", "onZjAdClosed");
        if (eventSink == null) {
          return;
        }
        eventSink.success(map);
        eventSink.endOfStream();
      }

      @Override
      public void onZjAdError(ZjAdError zjAdError) {
        // Dismissed before the sink check so the dialog clears even when nobody is listening.
        dismissProgress();
        Map map = new HashMap();

        map.put("event", "onZjAdError");
        map.put("code", zjAdError.getErrorCode());
        map.put("message", zjAdError.getErrorMsg());
        if (eventSink == null) {
          return;
        }
        eventSink.success(map);
        eventSink.endOfStream();
      }
    });
    // Called after the listener is built; the results come back later through its callbacks.
    interstitialAd.loadAd();
  }

  private void loadH5ContentAd(String adId,String user_id,String user_name,String user_head,String channelId) {
    // User fields come from the Dart arguments and may be the text "null"; the device id is taken
    // from the activity.
    ZjUser user = new ZjUser(user_id, user_name, user_head, 1000, ZjDeviceId.getDeviceId(activity));

    new EventChannel(messenger, "flutter_adzj_plugin/event_"+channelId).setStreamHandler(
            new EventChannel.StreamHandler() {
              @Override
              @RequiresApi(api = Build.VERSION_CODES.N)
              public void onListen(Object arguments, EventChannel.EventSink events) {
                eventSink = events;
              }

              @Override
              public void onCancel(Object arguments) {

              }
            });
    // No field keeps this ad and no progress dialog is shown; its callbacks reach Flutter only
    // through the shared sink.
    new ZjH5Ad(activity, user, new ZjH5ContentListener() {
      @Override
      public void onGameExit(ZjUser user) {
        Map map = new HashMap();

        map.put("event", "onGameExit");
        if (eventSink == null) {
          return;
        }
        eventSink.success(map);
        eventSink.endOfStream();
      }

      @Override
      public void onFinishTasks(ZjUser user, int integral) {
        Map map = new HashMap();

        map.put("event", "onFinishTasks");
        if (eventSink == null) {
          return;
        }
        eventSink.success(map);
      }

      @Override
      public void onIntegralNotEnough(ZjUser user, int integral) {
        Map map = new HashMap();

        map.put("event", "onIntegralNotEnough");
        if (eventSink == null) {
          return;
        }
        eventSink.success(map);
      }

      @Override
      public void onIntegralExpend(ZjUser user, int integral) {
        Map map = new HashMap();

        map.put("event", "onIntegralExpend");
        if (eventSink == null) {
          return;
        }
        eventSink.success(map);
      }

      @Override
      public void onZjAdLoaded(String zjad) {
        Map map = new HashMap();

        map.put("event", "onZjAdLoaded");
        if (eventSink == null) {
          return;
        }
        eventSink.success(map);
      }

      @Override
      public void onZjAdClick() {
        // 当广告点击时会响应此函数。
        Map map = new HashMap();

        map.put("event", "onZjAdClick");
        if (eventSink == null) {
          return;
        }
        eventSink.success(map);
      }

      @Override
      public void onZjAdReward(String reward) {

        Map map = new HashMap();

        map.put("event", "onZjAdReward");
        if (eventSink == null) {
          return;
        }
        eventSink.success(map);
      }

      @Override
      public void onZjAdTradeId(String id) {
        Map map = new HashMap();

        // The trade id is sent under "id"; onZjUserBehavior below uses the same key for its
        // string.
        map.put("id", id);
        map.put("event", "onZjAdTradeId");
        if (eventSink == null) {
          return;
        }
        eventSink.success(map);
      }

      @Override
      public void onZjAdReward(ZjUser user, int num) {
        Map map = new HashMap();

        map.put("event", "onZjAdRewardFinish");
        if (eventSink == null) {
          return;
        }
        eventSink.success(map);
      }

      @Override
      public void onZjUserBehavior(String behavior) {
        Map map = new HashMap();

        map.put("id", behavior);
        map.put("event", "onZjUserBehavior");
        if (eventSink == null) {
          return;
        }
        eventSink.success(map);
      }
    }, adId);
  }

  private void loadRewardVideoAd(String adId, String channelId) {

    // The channel is opened even when a load is already running, so a repeated call can still move
    // the sink through onListen before the early return.
    new EventChannel(messenger, "flutter_adzj_plugin/event_"+channelId).setStreamHandler(
            new EventChannel.StreamHandler() {
              @Override
              @RequiresApi(api = Build.VERSION_CODES.N)
              public void onListen(Object arguments, EventChannel.EventSink events) {
                eventSink = events;
              }

              @Override
              public void onCancel(Object arguments) {

              }
            });

    Log.e(TAG, "onZjAdLoaded.isLoad=" + rewardLoading);
    // A second request during a load is ignored rather than starting another ad.
    if (rewardLoading) {
      return;
    }
    Log.e(TAG, "onMethodCall: call.loadReward==");

    showProgress();

    // Replaced on each accepted call; onZjAdLoaded shows the ad through this field.
    rewardVideoAd = new ZjRewardVideoAd(activity, adId, new ZjRewardVideoAdListener() {
      @Override
      public void onZjAdLoaded(String zjad) {
        Log.e(TAG, "onZjAdLoaded");

        // Cleared before showing so a new request can start once this ad is on screen.
        rewardLoading = false;
        dismissProgress();
        rewardVideoAd.showAD();

        Map map = new HashMap();

        map.put("id", zjad);
        map.put("event", "onZjAdLoaded");
        if (eventSink == null) {
          return;
        }
        eventSink.success(map);
      }

      @Override
      public void onZjAdExpose() {
        // 广告曝光
      }

      @Override
      public void onZjAdShow() {
        //广告被展示
        Map map = new HashMap();

        map.put("event", "onZjAdShow");
        if (eventSink == null) {
          return;
        }
        eventSink.success(map);
      }

      @Override
      public void onZjAdReward(String zjad) {
        Map map = new HashMap();

        map.put("id", zjad);
        map.put("event", "onZjAdReward");
        if (eventSink == null) {
          return;
        }
        eventSink.success(map);
      }

      @Override
      public void onZjAdShowError(ZjAdError ad) {
        rewardLoading = false;
        dismissProgress();
        Map map = new HashMap();

        map.put("event", "onZjAdError");
        map.put("code", ad.getErrorCode());
        map.put("message", ad.getErrorMsg());
        if (eventSink == null) {
          return;
        }
        eventSink.success(map);
        eventSink.endOfStream();
      }

      @Override
      public void onZjAdVideoCached() {
        Map map = new HashMap();

        map.put("event", "onZjAdVideoCached");
        if (eventSink == null) {
          return;
        }
        eventSink.success(map);
      }

      @Override
      public void onZjAdVideoComplete() {
        Map map = new HashMap();

        map.put("event", "onZjAdVideoComplete");
        if (eventSink == null) {
          return;
        }
        eventSink.success(map);
      }

      @Override
      public void onZjAdTradeId(String id, String adId, boolean isVideo) {
        Log.d("test", "onZjAdTradeId.s=" + id);
        Map map = new HashMap();

        map.put("id", id);
        map.put("event", "onZjAdTradeId");
        if (eventSink == null) {
          return;
        }
        eventSink.success(map);
      }
      @Override
      public void onZjAdError(ZjAdError zjAdError) {
        rewardLoading = false;
        dismissProgress();
        // Besides the event, the SDK message is shown to the user as a short toast.
        Toast.makeText(activity, zjAdError.getErrorMsg(), Toast.LENGTH_SHORT).show();
        Log.d("main", "zjAdError=" + zjAdError.getErrorCode() + ",," + "msg==" + zjAdError.getErrorMsg());
        Map map = new HashMap();

        map.put("event", "onZjAdError");
        map.put("code", zjAdError.getErrorCode());
        map.put("message", zjAdError.getErrorMsg());
        if (eventSink == null) {
          return;
        }
        eventSink.success(map);
        eventSink.endOfStream();
      }

      @Override
      public void onZjAdClose() {
        // Clearing the flag here lets the next showRewardVideoAd call load again.
        rewardLoading = false;
        Map map = new HashMap();

        map.put("event", "onZjAdClose");
        if (eventSink == null) {
          return;
        }
        eventSink.success(map);
        eventSink.endOfStream();
      }

      @Override
      public void onZjAdClick() {
        //广告点击
        Map map = new HashMap();

        map.put("event", "onZjAdClick");
        if (eventSink == null) {
          return;
        }
        eventSink.success(map);
      }

    });

    // Set before loadAd so a call arriving during the load sees it and returns.
    rewardLoading = true;
    rewardVideoAd.loadAd();
  }

  /**
   * Reuses the existing dialog if there is one, otherwise builds it on the current activity.
   */
  private void showProgress() {
    if (progressDialog == null) {
      progressDialog = new ProgressDialog(activity);
    }
    progressDialog.setMessage("加载中...");
    progressDialog.show();
  }

  private void openVideoContentList(String adId) {
    // Hands the ad id to ContentListActivity as the extra "zj_adId"; this needs a live activity.
    Intent intent = new Intent(activity, ContentListActivity.class);
    intent.putExtra("zj_adId", adId);
    activity.startActivity(intent);
  }

  @Override
  public void onDetachedFromEngine(@NonNull FlutterPlugin.FlutterPluginBinding binding) {
    // Once cleared, the activity callbacks can no longer read context, messenger or registry from
    // it.
    this.engineBinding = null;
  }

  @Override
  public void onAttachedToActivity(@NonNull ActivityPluginBinding binding) {
    // Flutter attaches the engine before any activity, so engineBinding is set by the time this
    // runs.
    setupChannels(engineBinding.getApplicationContext(), binding.getActivity(), engineBinding.getBinaryMessenger(), engineBinding.getPlatformViewRegistry());
  }

  @Override
  public void onDetachedFromActivityForConfigChanges() {
    // The reattach callback calls setupChannels again with the new activity, which rebinds the
    // method channel and registers the view factories again.
    this.activity = null;
  }

  @Override
  public void onReattachedToActivityForConfigChanges(@NonNull ActivityPluginBinding binding) {
    setupChannels(engineBinding.getApplicationContext(), binding.getActivity(), engineBinding.getBinaryMessenger(), engineBinding.getPlatformViewRegistry());
  }

  @Override
  public void onDetachedFromActivity() {
    this.activity = null;
  }

  /** registerWith for V1 embedding */
  public static void registerWith(PluginRegistry.Registrar registrar) {
    // With no activity, nothing is set up, since the ads and views need one.
    if (registrar.activity() == null) {
      return;
    }

    INSTANCE.setupChannels(registrar.context(), registrar.activity(), registrar.messenger(), registrar.platformViewRegistry());
  }
}
