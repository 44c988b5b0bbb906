/*
 * Robolectric tests of the example app's startup and splash screen, run against the helper Host.
 * Each test builds the activity, answers its permission request and advances with Host.pass, then
 * checks that the splash finishes and MainActivity is the next started activity.
 */
package com.evvenor.plugin.adzjsdk_example;

import static android.Manifest.permission.ACCESS_FINE_LOCATION;
import static android.Manifest.permission.READ_PHONE_STATE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.ViewGroup;

import com.example.golddwendwen_app.R;
import com.zj.zjdsp.ZjDspSdk;
import com.zj.zjdsp.adCore.assist.ZjDspActivityManager;
import com.zj.zjdsp.core.config.SdkConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;
import org.robolectric.shadows.ShadowToast;

import java.net.ServerSocket;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

import testhost.Host;
import org.xutils.x;

/** A1 app start and A2 the splash screen with its branches. */
@RunWith(RobolectricTestRunner.class)
public class AppJobsTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private SplashActivity splash;
    private ViewGroup qq;

    /**
     * Both annotations make Host.server() run around every test.
     */
    @Before
    @After
    public void server() throws Exception {
        Host.server();
    }

    /** Runs what background answers posted to the main looper, without letting time pass. */
    static void until(BooleanSupplier done) throws InterruptedException {
        // Polls up to 1000 times with 10 ms of real sleep, about 10 s in all, running only
        // main-looper tasks already due; the final assert fails the test if the condition never
        // holds.
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    private void startSplash(boolean granted) throws Exception {
        if (granted) {
            // Granting before the activity is built lets the splash skip its permission request,
            // as loadErrorOpensMainBeforeAnyTimeOut checks.
            shadowOf(app).grantPermissions(READ_PHONE_STATE, ACCESS_FINE_LOCATION, WRITE_EXTERNAL_STORAGE);
        }
        splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        qq = splash.findViewById(R.id.qq);
        Host.pass(1000);
    }

    private void answer(int result) {
        // Answers the last request with the same result for every permission, calling the
        // activity's handler directly.
        PermissionsRequest asked = shadowOf(splash).getLastRequestedPermission();
        int[] results = new int[asked.requestedPermissions.length];
        Arrays.fill(results, result);
        splash.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, results);
    }

    private void assertOpensMain() {
        assertTrue(splash.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void appStartInitialisesTheAdSdk() {
        assertTrue(app instanceof MainApplication);
        // App start must have stored the Application in SdkConfig and initialised xUtils with it.
        assertSame(app, SdkConfig.context);
        assertTrue(x.app() instanceof MainApplication);
        assertEquals("YOUR_ZJ_APP_ID", SdkConfig.appId);
        assertTrue(ZjDspSdk.hasInit());
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Resuming MainActivity through setup must make it the current activity via the registered
        // lifecycle callbacks.
        assertSame(main, ZjDspActivityManager.getInstance().getCurrentActivity());
    }

    @Test
    public void splashAsksAfterASecondShowsTheAdSwallowsBackAndOpensMainOnTickOver() throws Exception {
        splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        qq = splash.findViewById(R.id.qq);
        Host.pass(900);
        // No request yet at 900 ms; it appears once the full second has passed.
        assertNull(shadowOf(splash).getLastRequestedPermission());
        Host.pass(100);
        shadowOf(app).grantPermissions(shadowOf(splash).getLastRequestedPermission().requestedPermissions);
        answer(PackageManager.PERMISSION_GRANTED);
        assertNull(ShadowToast.getTextOfLatestToast());
        // The ad has loaded once the qq container has a child.
        until(() -> qq.getChildCount() > 0);
        splash.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        splash.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        // Back does not close the splash while the ad shows.
        assertFalse(splash.isFinishing());
        assertTrue(Host.await(splash::isFinishing)); // the 5 s countdown ticks over
        assertOpensMain();
    }

    @Test
    public void refusedPermissionsToastYetTheAdIsFetchedAndSkipOpensMain() throws Exception {
        startSplash(false);
        answer(PackageManager.PERMISSION_DENIED);
        // A refused request still shows this toast and then goes on to load the ad.
        assertTrue(ShadowToast.getTextOfLatestToast().toString().contains("缺少必要的权限"));
        until(() -> qq.getChildCount() > 0);
        // The skip button id comes from the SDK's R, not the app's.
        qq.findViewById(com.zj.zjdsp.R.id.zj_button_skip).performClick();
        until(splash::isFinishing);
        assertOpensMain();
    }

    @Test
    public void loadErrorOpensMainBeforeAnyTimeOut() throws Exception {
        // Points the ad fetch at a local port where the request fails, so the load reports an
        // error.
        SdkConfig.adServer = "http://127.0.0.1:1";
        startSplash(true);
        assertNull(shadowOf(splash).getLastRequestedPermission());
        until(splash::isFinishing); // no time passes, so only the error can end the splash
        assertOpensMain();
    }

    @Test
    public void loadTimeOutOpensMainThreeSecondsAfterTheFetch() throws Exception {
        // Binding port 0 picks a free port; the socket never accepts or answers, so the fetch
        // hangs until the SDK's timeout, and try-with-resources closes it afterwards.
        try (ServerSocket silent = new ServerSocket(0)) {
            SdkConfig.adServer = "http://127.0.0.1:" + silent.getLocalPort();
            startSplash(true);
            Host.pass(2900);
            // 2900 ms after startSplash returns the splash is still open, and 100 ms later it has
            // finished.
            assertFalse(splash.isFinishing());
            Host.pass(100);
            assertOpensMain();
        }
    }
}
