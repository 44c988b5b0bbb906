/*
 * Checks the four platform view types the plugin registers on MainActivity's engine. Each test
 * creates a view through the platform view registry, adds it to the activity's content, and
 * watches the calls Java sends to Dart on that view's own channel,
 * flutter_adzj_plugin/<type>_<id>. A Dart listener set up before each test records every
 * invocation as one string, so tests compare whole lists of these strings. Sizes are checked
 * against density-scaled layout parameters.
 */
package com.evvenor.plugin.adzjsdk_example;

import static com.evvenor.plugin.adzjsdk_example.AppJobsTest.until;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Build;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.example.golddwendwen_app.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.platform.PlatformView;
import testhost.Host;

/** A3 and A9-A12: the platform views the Dart side creates on MainActivity's engine. */
@RunWith(RobolectricTestRunner.class)
public class PluginViewsTest {
    private MainActivity main;
    private BinaryMessenger dart;
    /** "channel method arguments" of every call Java makes to Dart. */
    private final List<String> heard = new ArrayList<>();

    @Before
    public void start() throws Exception {
        Host.server();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        dart = main.getFlutterEngine().getDartExecutor();
        dart.setDartListener((channel, kind, value) -> {
            // Only invocations are recorded; results and other message kinds are dropped.
            if (kind.equals("invoke")) {
                heard.add(channel + " " + ((MethodCall) value).method + " " + ((MethodCall) value).arguments);
            }
        });
    }

    /** Creates a view of the type as Flutter does and puts it on the screen. */
    private PlatformView create(String type, int id, Object args) {
        PlatformView view = main.getFlutterEngine().getPlatformViewRegistry().createView("flutter_adzj_plugin/" + type, id, args);
        ((ViewGroup) main.findViewById(android.R.id.content)).addView(view.getView());
        return view;
    }

    private ViewGroup view(String type, int id, Object args) {
        return (ViewGroup) create(type, id, args).getView();
    }

    private static Map<String, Object> ad(String adId, double width, double height) {
        // Width and height are passed as doubles, the type in which Dart numbers arrive.
        return Map.of("adId", adId, "width", width, "height", height);
    }

    private void assertSize(View view, int width, int height) {
        // Expected pixels are the logical size times the density, rounded.
        float density = main.getResources().getDisplayMetrics().density;
        assertEquals(Math.round(width * density), view.getLayoutParams().width);
        assertEquals(Math.round(height * density), view.getLayoutParams().height);
    }

    @Test
    public void mainScreenRegistersTheFourViewsAndTheirAdsReportErrors() throws Exception {
        String[] types = {"ADView", "banner", "native_express", "splash"};
        for (int id = 0; id < types.length; id++) {
            assertNotNull(view(types[id], id, ad("zj_unknown", 300, 100)));
        }
        // Only banner, native_express and splash report the unknown ad; the ADView with id 0 sends
        // nothing, hence exactly three calls.
        until(() -> heard.size() == 3);
        for (int id = 1; id < types.length; id++) {
            assertTrue(heard.contains("flutter_adzj_plugin/" + types[id] + "_" + id + " onZjAdError {code=1003, message=数据为空}"));
        }
    }

    @Test
    public void adViewAnswersItsChannelAndLoadPutsABannerInQq_disposedItStopsBoth() throws Exception {
        PlatformView adView = create("ADView", 1, Map.of());
        ViewGroup qq = adView.getView().findViewById(R.id.qq);
        String channel = "flutter_adzj_plugin/ADView_1";
        // The ADView's own channel answers getPlatformVersion; load, play, show and pause succeed
        // with no value, and stop is unhandled.
        assertEquals("Android " + Build.VERSION.RELEASE, dart.callMethod(channel, "getPlatformVersion", null).value);
        for (String method : new String[] {"load", "play", "show", "pause"}) {
            BinaryMessenger.Reply reply = dart.callMethod(channel, method, Map.of("id", "1"));
            assertEquals("success", reply.kind);
            assertNull(reply.value);
        }
        assertEquals("notImplemented", dart.callMethod(channel, "stop", null).kind);
        until(() -> qq.getChildCount() > 0);
        View banner = qq.getChildAt(0);
        // After dispose, the channel must stop answering and the banner must stop refreshing.
        adView.dispose();
        assertEquals("notImplemented", dart.callMethod(channel, "getPlatformVersion", null).kind);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61)); // past the 60 s refresh
        Host.pass(1500); // a refreshed banner would have replaced it
        // The same banner object is still the first child in qq.
        assertSame(banner, qq.getChildAt(0));
    }

    @Test
    public void bannerViewShowsTheBannerOfItsAdIdAndSize() throws Exception {
        ViewGroup banner = view("banner", 2, ad("zj_app_store", 320.5, 100));
        // The expected width is computed from 320, so the half pixel of 320.5 must not make the
        // view wider.
        assertSize(banner, 320, 100);
        until(() -> banner.getChildCount() > 0 && heard.size() == 2
                && Host.heard().contains("notice /notice/impress?ad=zj_app_store&item=1"));
        assertEquals(List.of("flutter_adzj_plugin/banner_2 onZjAdLoaded null", "flutter_adzj_plugin/banner_2 onZjAdShow null"), heard);
    }

    @Test
    public void nativeExpressViewShowsTheFeedAdOfItsAdIdAndSize() throws Exception {
        ViewGroup feed = view("native_express", 3, ad("zj_feed", 320, 250));
        assertSize(feed, 320, 250);
        until(() -> feed.getChildCount() > 0 && heard.size() == 2);
        assertEquals(List.of("flutter_adzj_plugin/native_express_3 onZjAdLoaded null",
                "flutter_adzj_plugin/native_express_3 onZjAdShow null"), heard);
    }

    @Test
    public void splashViewShowsTheSplashAdUntilItTicksOver() throws Exception {
        ViewGroup splash = view("splash", 4, Map.of("adId", "YOUR_ZJ_AD_ID"));
        until(() -> splash.getChildCount() > 0 && heard.size() == 2);
        // until waits for load and show; Host.await then waits for the third call, the splash's
        // tick-over.
        assertTrue(Host.await(() -> heard.size() == 3));
        String channel = "flutter_adzj_plugin/splash_4 ";
        assertEquals(List.of(channel + "onZjAdLoaded null", channel + "onZjAdShow null", channel + "onZjAdTickOver null"), heard);
    }
}
