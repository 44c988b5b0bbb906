package com.zj.zjdsp;

import static org.junit.Assert.*;

import android.app.Activity;
import android.app.Application;
import android.os.Build;
import android.widget.FrameLayout;

import com.sun.net.httpserver.HttpServer;
import com.zj.zjdsp.ad.ZjDspBannerAd;
import com.zj.zjdsp.ad.ZjDspBannerAdListener;
import com.zj.zjdsp.ad.assist.ZjDspAdError;
import com.zj.zjdsp.core.config.SdkConfig;
import com.zj.zjdsp.core.init.DspInit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Proxy;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.*;
import java.util.concurrent.*;

import testhost.Host;

/** D1 init, D2 ad request: parameters and error paths. */
@RunWith(RobolectricTestRunner.class)
public class ZjDspRequestTest {
    final Application app = RuntimeEnvironment.getApplication();
    /**
     * One entry per listener call, in call order; clear it before each load so that only the
     * latest load's callbacks are compared.
     */
    final List<String> got = new ArrayList<>();
    /**
     * Every listener method is handled the same way: its name, plus the code and message when the
     * first argument is a ZjDspAdError, e.g. "onBannerAdError 1002 网络错误". A call with no arguments
     * passes a null array, hence the a != null check.
     */
    final ZjDspBannerAdListener listener = (ZjDspBannerAdListener) Proxy.newProxyInstance(getClass().getClassLoader(),
            new Class<?>[]{ZjDspBannerAdListener.class}, (p, m, a) -> got.add(m.getName()
                    + (a != null && a[0] instanceof ZjDspAdError ? " " + ((ZjDspAdError) a[0]).getCode() + " " + ((ZjDspAdError) a[0]).getMsg() : "")));
    Activity activity;

    @Before
    public void setUp() throws Exception {
        Host.server();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void fourArgumentInitThenRequestSendsIdsTypeAppIdSavedTokenAndDeviceInfo() throws Exception {
        BlockingQueue<String> asked = new LinkedBlockingQueue<>();
        // Port 0 lets the system choose a free port, which is read back from getAddress when
        // adServer is set.
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/", ex -> {
            // Keeps the path and the raw, still encoded query. The reply is an empty 500, since
            // this test only needs the request.
            asked.add(ex.getRequestURI().getPath() + "?" + ex.getRequestURI().getRawQuery());
            ex.sendResponseHeaders(500, -1);
            ex.close();
        });
        http.start();
        // Saved before init; the assertions below expect this stored token to come back in the
        // query as token=saved.
        app.getSharedPreferences("zj_dsp_config", 0).edit().putString("token", "saved").commit();
        try {
            ZjDspSdk.init(activity, "zj_app", "v2", "ssp_app"); // an activity's context: the engine keeps the application
            assertSame(app, SdkConfig.context);
            assertEquals("ssp_app", ZjDspSdk.appId());
            SdkConfig.adServer = "http://127.0.0.1:" + http.getAddress().getPort();
            new ZjDspBannerAd(activity, "zj_place", "YOUR_ZJ_AD_ID", listener, new FrameLayout(activity)).loadAd();
            // If no request arrives within 10 s, poll gives null and split throws, failing the
            // test. Splitting on "?" gives the path and the query.
            String[] url = asked.poll(10, TimeUnit.SECONDS).split("\\?");
            Map<String, String> q = new HashMap<>();
            for (String pair : url[1].split("&")) {
                // The limit of 2 keeps any "=" inside a value. URLDecoder also turns '+' back into
                // a space.
                String[] kv = pair.split("=", 2);
                q.put(kv[0], URLDecoder.decode(kv[1], "UTF-8"));
            }
            assertEquals("/api/android/v2/adload", url[0]);
            // zjad_id and ad_id are the constructor's first two ids, ad_type names the ad kind,
            // and app_id_zj is init's second argument. Joining all five into one assertion shows
            // every value in a single failure message.
            assertEquals("zj_place YOUR_ZJ_AD_ID Banner zj_app saved", String.join(" ",
                    q.get("zjad_id"), q.get("ad_id"), q.get("ad_type"), q.get("app_id_zj"), q.get("token")));
            assertEquals("Android " + Build.VERSION.RELEASE, q.get("os_ver"));
            assertEquals(Build.MODEL, q.get("model"));
            // The screen size must look like "1080*1920": two positive numbers without leading
            // zeros, joined by '*'.
            assertTrue(q.get("screen_size"), q.get("screen_size").matches("[1-9]\\d*\\*[1-9]\\d*"));
            // getOrDefault turns a missing key into "", so a missing value and an empty value both
            // fail, with the key as the message.
            for (String key : List.of("mdid", "device_brand", "language", "location")) {
                assertFalse(key, q.getOrDefault(key, "").isEmpty());
            }
        } finally {
            http.stop(0);
            // init leaves these static fields set; clearing them keeps this test's app id and
            // token out of later tests.
            SdkConfig.zjAppId = null;
            SdkConfig.token = null;
        }
    }

    @Test
    public void requestErrorsReachListener() throws Exception {
        try {
            // Expected outcomes: an empty ad list gives 1003, and a server answer carrying its own
            // code and msg reaches the listener unchanged.
            assertEquals("onBannerAdError 1003 数据为空", load("zj_unknown"));
            assertEquals("onBannerAdError 500 server busy", load("zj_server_error"));
            // Nothing is expected to listen on port 1, so the connection fails and the engine
            // reports its network error, 1002.
            SdkConfig.adServer = "http://127.0.0.1:1";
            assertEquals("onBannerAdError 1002 网络错误", load("YOUR_ZJ_AD_ID"));
            // Clearing hasInit makes the engine act as if it were not initialised. The finally
            // block restores the flag, and Host.server resets adServer.
            DspInit.getSingleton().hasInit = false;
            got.clear();
            new ZjDspBannerAd(activity, "YOUR_ZJ_AD_ID", "YOUR_ZJ_AD_ID", listener, new FrameLayout(activity)).loadAd();
            assertEquals(List.of("onBannerAdError 1001 SDK未初始化"), got); // at once: no request made
        } finally {
            DspInit.getSingleton().hasInit = true;
            Host.server();
        }
    }

    /**
     * Clears got and loads a banner that uses adId for both ids. Host.await then runs the main
     * looper until a callback arrives, for up to about 10 s. The calls are joined with commas, so
     * an extra callback would make the caller's assertEquals fail.
     */
    private String load(String adId) throws Exception {
        got.clear();
        new ZjDspBannerAd(activity, adId, adId, listener, new FrameLayout(activity)).loadAd();
        assertTrue(Host.await(() -> !got.isEmpty()));
        return String.join(",", got);
    }
}
