/*
 * Exercises the plugin's method channel through MainActivity's Flutter engine. Each test calls a
 * load or show method with string arguments and, when the call carries a _channelId, reads the
 * events pushed on that call's event channel. The tests then drive whatever the ad opens by hand:
 * progress and ad dialogs, the reward video activity and the content list activity. They move time
 * on with Host.pass, wait with until, and assert the exact order of event names. Started
 * activities are only recorded by Robolectric, so each test takes them from the application shadow
 * and builds them itself.
 */
package com.evvenor.plugin.adzjsdk_example;

import static com.evvenor.plugin.adzjsdk_example.AppJobsTest.until;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ContextWrapper;
import android.content.Intent;
import android.media.MediaPlayer;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.VideoView;

import com.evvenor.plugin.adzjsdk_example.adzjsdk.AdzjsdkPlugin;
import com.evvenor.plugin.adzjsdk_example.adzjsdk.ContentListActivity;
import com.zj.zjdsp.R;
import com.zj.zjdsp.ZjDspRewardVideoActivity;
import com.zj.zjdsp.view.ShowImageDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.embedding.engine.plugins.shim.ShimPluginRegistry;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.BinaryMessenger.EventStream;
import testhost.Host;

/** A4-A8 and A13: the Dart side calling flutter_adzj_plugin/method on MainActivity's engine. */
@RunWith(RobolectricTestRunner.class)
public class PluginCallsTest {
    private static final String METHOD = "flutter_adzj_plugin/method";
    private final Application app = RuntimeEnvironment.getApplication();
    private MainActivity main;
    private BinaryMessenger dart;

    @Before
    public void start() throws Exception {
        Host.server();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The engine's Dart executor plays the Dart side for every call these tests make.
        dart = main.getFlutterEngine().getDartExecutor();
    }

    /** Calls method with key/value arguments (answered at once); with a _channelId, then listens on its event channel. */
    private EventStream call(String method, String... keyValues) {
        Map<String, Object> args = new HashMap<>();
        // keyValues alternate key and value, and every value is a string; for example _channelId
        // "1" later opens flutter_adzj_plugin/event_1.
        for (int i = 0; i < keyValues.length; i += 2) {
            args.put(keyValues[i], keyValues[i + 1]);
        }
        // Every call made through here must be answered with success.
        assertEquals("success", dart.callMethod(METHOD, method, args).kind);
        Object id = args.get("_channelId");
        // Calls without a _channelId return null, and no events are read for them.
        return id == null ? null : dart.listen("flutter_adzj_plugin/event_" + id, null);
    }

    private static List<Object> names(EventStream stream) {
        List<Object> names = new ArrayList<>();
        for (Object event : stream.events) {
            names.add(((Map<?, ?>) event).get("event"));
        }
        return names;
    }

    private static void assertError(EventStream stream, int code, String message) {
        // Checks only the last event, which must be the error, then checks that the stream ended
        // after it.
        Map<?, ?> error = (Map<?, ?>) stream.events.get(stream.events.size() - 1);
        assertEquals(List.of("onZjAdError", code, message), List.of(error.get("event"), error.get("code"), error.get("message")));
        assertTrue(stream.ended);
    }

    private Intent started(Class<?> type) {
        // Consumes the next started activity, so repeated calls walk through the starts in order.
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @Test
    public void interstitialShowsASecondAfterLoadingAndItsImageTapReportsTheClick() throws Exception {
        EventStream events = call("loadInterstitalAd", "adId", "zj_interstitial", "_channelId", "1");
        Dialog progress = ShadowDialog.getLatestDialog();
        // The progress dialog is already up when the call returns.
        assertTrue(progress instanceof ProgressDialog && progress.isShowing());
        until(() -> !events.events.isEmpty());
        // 900 ms after loading, only onZjAdLoaded has been sent. The next 100 ms brings the total
        // to 1000 ms, when the image dialog must be showing and the progress dialog gone.
        Host.pass(900);
        assertEquals(List.of("onZjAdLoaded"), names(events));
        Host.pass(100);
        Dialog ad = ShadowDialog.getLatestDialog();
        assertTrue(ad instanceof ShowImageDialog && ad.isShowing() && !progress.isShowing());
        // The image click must add show and click events and close the dialog.
        ad.findViewById(R.id.zj_image_ad).performClick();
        assertEquals(List.of("onZjAdLoaded", "onZjAdShow", "onZjAdClicked"), names(events));
        assertFalse(ad.isShowing());
    }

    @Test
    public void interstitialOfUnknownAdIdSendsErrorAndEndsTheStream() throws Exception {
        EventStream events = call("loadInterstitalAd", "adId", "zj_unknown", "_channelId", "1");
        until(() -> events.ended);
        // An unknown ad id yields exactly one event, the error with code 1003, and the progress
        // dialog is closed.
        assertEquals(1, events.events.size());
        assertError(events, 1003, "数据为空");
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void rewardVideoLoadsPlaysInItsActivityRewardsAndCloses() throws Exception {
        EventStream events = call("showRewardVideoAd", "adId", "zj_reward", "_channelId", "2");
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress instanceof ProgressDialog && progress.isShowing());
        // Waits for the SDK to start its activity; peek leaves the intent in place for started()
        // to consume.
        until(() -> shadowOf(app).peekNextStartedActivity() != null);
        assertFalse(progress.isShowing());
        // Started activities are not created by Robolectric, so the recorded intent is built into
        // a live activity here.
        ZjDspRewardVideoActivity screen = Robolectric.buildActivity(ZjDspRewardVideoActivity.class,
                started(ZjDspRewardVideoActivity.class)).setup().get();
        Host.pass(100);
        VideoView video = screen.findViewById(R.id.zj_videoView_ad);
        String uri = shadowOf(video).getVideoURIString();
        // Same media setup as the app runner uses: a 15000 ms clip with no preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(uri), new ShadowMediaPlayer.MediaInfo(15000, 0));
        MediaPlayer player = new MediaPlayer();
        player.setDataSource(uri);
        player.prepare();
        shadowOf(video).getOnPreparedListener().onPrepared(player);
        video.seekTo(6000); // past valid_duration 5 s
        Host.pass(600);
        TextView state = screen.findViewById(R.id.zj_button_state);
        assertEquals("下载", state.getText().toString());
        // mark is the count of host lines before the click, so heardSince looks only at lines
        // recorded after it.
        int mark = Host.heard().size();
        state.performClick(); // downloads, then tries to install, within this test
        until(() -> Host.heardSince(mark, "event EVENT_INSTALL_START ad=zj_reward "));
        // Completion is reported first, then the close button ends the screen.
        shadowOf(video).getOnCompletionListener().onCompletion(player);
        screen.findViewById(R.id.zj_button_close).performClick();
        // The order pins the whole run: three load-time events, then show, reward, click,
        // completion and close.
        assertEquals(List.of("onZjAdLoaded", "onZjAdVideoCached", "onZjAdTradeId", "onZjAdShow", "onZjAdReward",
                "onZjAdClick", "onZjAdVideoComplete", "onZjAdClose"), names(events));
        // The first event carries the ad id, and the trade id event carries a non-empty id.
        assertEquals("zj_reward", ((Map<?, ?>) events.events.get(0)).get("id"));
        assertFalse(((Map<?, ?>) events.events.get(2)).get("id").toString().isEmpty());
        assertTrue(events.ended && screen.isFinishing());
    }

    @Test
    public void secondRewardCallWhileLoadingOnlyRegistersItsChannel() throws Exception {
        call("showRewardVideoAd", "adId", "zj_reward", "_channelId", "2");
        EventStream second = call("showRewardVideoAd", "adId", "zj_reward", "_channelId", "3");
        until(() -> !second.events.isEmpty());
        Host.pass(2000); // a second load, had there been one, answers meanwhile
        // The second channel gets the same three load events, and only one reward activity was
        // started across both calls.
        assertEquals(List.of("onZjAdLoaded", "onZjAdVideoCached", "onZjAdTradeId"), names(second));
        started(ZjDspRewardVideoActivity.class);
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void rewardErrorToastsEndsTheStreamAndLetsTheNextCallLoad() throws Exception {
        EventStream events = call("showRewardVideoAd", "adId", "zj_unknown", "_channelId", "2");
        until(() -> events.ended);
        assertError(events, 1003, "数据为空");
        assertEquals("数据为空", ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // A failed load does not block the next call, which loads and starts the reward activity.
        call("showRewardVideoAd", "adId", "zj_reward", "_channelId", "3");
        until(() -> shadowOf(app).peekNextStartedActivity() != null);
        started(ZjDspRewardVideoActivity.class);
    }

    @Test
    public void h5ContentAdReportsItsLoadOnTheEventChannel() throws Exception {
        EventStream events = call("loadH5contentAd", "adId", "zj_h5", "userId", "u1", "username", "Ann",
                "userhead", "", "_channelId", "4");
        until(() -> !events.events.isEmpty());
        // The H5 content ad reports only that it loaded on its event channel.
        assertEquals(List.of("onZjAdLoaded"), names(events));
    }

    @Test
    public void videoContentOpensTheListWithTheAdIdAndLogsAMissingOne() throws Exception {
        call("loadVideocontentAd", "adId", "zj_content");
        Intent intent = started(ContentListActivity.class);
        // The ad id reaches the list activity as the zj_adId extra, and the list's first child
        // shows it.
        assertEquals("zj_content", intent.getStringExtra("zj_adId"));
        ContentListActivity list = Robolectric.buildActivity(ContentListActivity.class, intent).setup().get();
        ViewGroup am = list.findViewById(com.example.golddwendwen_app.R.id.Am);
        assertEquals("content feed of zj_content", ((TextView) am.getChildAt(0)).getText().toString());

        // With no arguments the list still opens; the missing id shows only as a log line under
        // the tag "test".
        call("loadVideocontentAd");
        Robolectric.buildActivity(ContentListActivity.class, started(ContentListActivity.class)).setup();
        assertTrue(ShadowLog.getLogsForTag("test").stream().anyMatch(l -> l.msg.contains("no ad id")));
    }

    @Test
    public void otherMethodsAreNotImplemented() {
        // Methods the plugin does not handle are answered notImplemented rather than as an error.
        assertEquals("notImplemented", dart.callMethod(METHOD, "loadBannerAd", new HashMap<>()).kind);
    }

    @Test
    public void v1RegisterWithSetsUpOnlyWhenTheRegistrarHasAnActivity() {
        // A fresh engine with no activity attached. The first v1 registration leaves the method
        // call unanswered, and creating the ADView throws IllegalStateException.
        FlutterEngine engine = new FlutterEngine(app);
        ShimPluginRegistry registry = new ShimPluginRegistry(engine);
        AdzjsdkPlugin.registerWith(registry.registrarFor("adzjsdk"));
        Map<String, Object> args = Map.of("adId", "zj_content");
        assertEquals("notImplemented", engine.getDartExecutor().callMethod(METHOD, "loadVideocontentAd", args).kind);
        assertThrows(IllegalStateException.class,
                () -> engine.getPlatformViewRegistry().createView("flutter_adzj_plugin/ADView", 1, null));

        // Once MainActivity is attached, a second registration sets up both the method channel and
        // the view factory.
        engine.getActivityControlSurface().attachToActivity(main);
        AdzjsdkPlugin.registerWith(registry.registrarFor("adzjsdk"));
        engine.getDartExecutor().callMethod(METHOD, "loadVideocontentAd", args);
        started(ContentListActivity.class);
        assertNotNull(engine.getPlatformViewRegistry().createView("flutter_adzj_plugin/ADView", 1, null).getView());
    }

    @Test
    public void reattachAfterAConfigChangeRunsTheAdsOnTheNewActivityAndCloseEndsTheStream() throws Exception {
        // Mimics a configuration change: the engine is detached, then attached to a newly built
        // MainActivity.
        main.getFlutterEngine().getActivityControlSurface().detachFromActivityForConfigChanges();
        MainActivity next = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.getFlutterEngine().getActivityControlSurface().attachToActivity(next);
        EventStream events = call("loadInterstitalAd", "adId", "zj_interstitial", "_channelId", "5");
        // The progress dialog's context wraps the new activity, not the detached one.
        assertSame(next, ((ContextWrapper) ShadowDialog.getLatestDialog().getContext()).getBaseContext());
        until(() -> !events.events.isEmpty());
        // One second after loading, as in the first interstitial test, the ad dialog is up.
        Host.pass(1000);
        Dialog ad = ShadowDialog.getLatestDialog();
        assertSame(next, ((ContextWrapper) ad.getContext()).getBaseContext());
        ad.findViewById(R.id.zj_button_close).performClick();
        // The interstitial reports onZjAdClosed, whereas the reward video reports onZjAdClose.
        assertEquals(List.of("onZjAdLoaded", "onZjAdShow", "onZjAdClosed"), names(events));
        assertTrue(events.ended && !ad.isShowing());
    }
}
