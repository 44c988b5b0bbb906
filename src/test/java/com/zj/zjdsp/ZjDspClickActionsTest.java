/*
 * Checks what a click on an ad item does: ZjDspAdH5Handler opens ZjDspPageActivity on the ad's
 * URL, ZjDspAdAppHandler launches an installed package, else the store link, or downloads an APK
 * and installs it, and ZjDspAdExecuteAction runs the plain action. Ads are built by ad from small
 * JSON strings. setUp stores in mark how many lines Host had heard, so heard(mark, ...) looks only
 * at lines of this test. APK tests pass states::add as the handler's state callback, so states
 * holds the button labels in the order the handler reported them.
 */
package com.zj.zjdsp;

import static com.zj.zjdsp.ZjDspFeedAdsTest.heard;
import static com.zj.zjdsp.ZjDspFeedAdsTest.install;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.provider.Settings;

import com.zj.zjdsp.adCore.assist.ZjDspAdExecuteAction;
import com.zj.zjdsp.adCore.assist.adApp.ZjDspAdAppHandler;
import com.zj.zjdsp.adCore.assist.adH5.ZjDspAdH5Handler;
import com.zj.zjdsp.adCore.model.ZjDspAdItemData;
import com.zj.zjdsp.core.utils.ZjDspFileProvider;

import org.json.JSONObject;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;

import java.io.File;
import java.nio.file.*;
import java.util.*;

import testhost.Host;

/** D11 click actions: H5 landing page, App by package / store / APK download and install. */
@RunWith(RobolectricTestRunner.class)
public class ZjDspClickActionsTest {
    Activity act;
    int mark;
    String base;
    final List<String> states = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        // The server's base URL, used to build landing page and APK links.
        base = Host.server();
        act = Robolectric.buildActivity(Activity.class).setup().get();
        // Lines heard before this test are skipped by every heard check below.
        mark = Host.heard().size();
    }

    static ZjDspAdItemData ad(String id, String action) throws Exception {
        // org.json accepts the single-quoted strings; action is spliced in as a raw JSON object.
        return new ZjDspAdItemData(new JSONObject("{'ad_id':'" + id + "','adAction':" + action + "}"));
    }

    @Test
    public void h5OpensLandingPageWithUrl_noUrlClosesIt() throws Exception {
        String url = base + "/files/page.html";
        new ZjDspAdH5Handler(ad("c_h5", "{'type':'H5','url':'" + url + "'}")).clickAction(act);
        assertTrue(Host.await(() -> shadowOf(act).peekNextStartedActivity() != null));
        Intent next = shadowOf(act).getNextStartedActivity();
        assertEquals(ZjDspPageActivity.class.getName(), next.getComponent().getClassName());
        ZjDspPageActivity page = Robolectric.buildActivity(ZjDspPageActivity.class, next).setup().get();
        assertEquals(url, shadowOf(page.webView).getLastLoadedUrl());
        // The trailing space makes the prefix end at the ad id, so c_h5 does not also match
        // c_h5_none.
        assertTrue(heard(mark, "event EVENT_PAGE_OPEN ad=c_h5 "));

        // Built directly with an adData extra that has no URL: the page finishes at once and
        // reports EVENT_PAGE_OPEN_FAIL.
        Intent none = new Intent(act, ZjDspPageActivity.class).putExtra("adData", ad("c_h5_none", "{'type':'H5'}"));
        assertTrue(Robolectric.buildActivity(ZjDspPageActivity.class, none).setup().get().isFinishing());
        assertTrue(heard(mark, "event EVENT_PAGE_OPEN_FAIL ad=c_h5_none "));
    }

    @Test
    public void appOpensInstalledAppByPackage_elseTheAppStore() throws Exception {
        // com.example.pkg gets a launcher activity; the store app handles market links.
        install("com.example.pkg", null);
        install("com.android.vending", "market");
        new ZjDspAdAppHandler(ad("c_pkg", "{'type':'App','package_name':'com.example.pkg','app_store':'market://details?id=com.example.pkg'}")).clickAction(act);
        // The package is installed, so it is launched rather than the store.
        assertEquals("com.example.pkg", shadowOf(act).getNextStartedActivity().getComponent().getPackageName());

        new ZjDspAdAppHandler(ad("c_store", "{'type':'App','package_name':'com.example.none','app_store':'market://details?id=com.example.none'}")).clickAction(act);
        // The package is missing, so the market link is opened.
        assertEquals("market://details?id=com.example.none", shadowOf(act).getNextStartedActivity().getDataString());

        // the plain action runner: an installed app by its schema and not the store too; a schema nothing handles opens nothing
        install("com.example.pkg", "pkgapp");
        // With activity checks on, starting an intent no installed activity resolves starts
        // nothing, which the last assertion relies on.
        shadowOf(act.getApplication()).checkActivities(true);
        ZjDspAdExecuteAction.executeClickAction(act, ad("c_exec", "{'type':'App','package_name':'com.example.pkg','schema':'pkgapp://open','app_store':'market://details?id=com.example.pkg'}"));
        assertEquals("pkgapp://open", shadowOf(act).getNextStartedActivity().getDataString());
        ZjDspAdExecuteAction.executeClickAction(act, ad("c_exec", "{'type':'App','package_name':'com.example.pkg','schema':'noneapp://open'}"));
        assertNull(shadowOf(act).getNextStartedActivity());
    }

    @Test
    public void apkDownloadsIntoDownloadFolderAndInstalls() throws Exception {
        ZjDspAdAppHandler app = new ZjDspAdAppHandler(ad("c_apk", "{'type':'App','package_name':'com.example.demo','apk_url':'"
                + base + "/files/demo.apk?own','apk_file_name':'demo.apk'}"), states::add);
        // With install permission off, the download still finishes but installing asks for the
        // unknown-sources setting.
        shadowOf(act.getPackageManager()).setCanRequestPackageInstalls(false);
        app.clickAction(act);
        assertTrue(Host.await(() -> states.contains("安装中...")));
        // All four labels are reported in this order by the time the last one arrives.
        assertEquals(Arrays.asList("下载", "下载中...", "安装", "安装中..."), states);
        File apk = new File(ZjDspFileProvider.getDownloadDir(null), "demo.apk");
        // The saved file must equal the server's file byte for byte.
        assertArrayEquals(Files.readAllBytes(Paths.get("stubs/adserver/files/demo.apk")), Files.readAllBytes(apk.toPath()));
        Intent ask = shadowOf(act).getNextStartedActivity();
        assertEquals(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, ask.getAction());
        assertEquals("package:" + act.getPackageName(), ask.getDataString());
        // Asking for the setting counts as EVENT_INSTALL_FAIL.
        assertTrue(heard(mark, "event EVENT_INSTALL_FAIL ad=c_apk "));

        // permission given: the next click installs the downloaded file, and downloads nothing
        shadowOf(act.getPackageManager()).setCanRequestPackageInstalls(true);
        app.clickAction(act);
        Intent install = shadowOf(act).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The install intent points at the file through the ZjDspFileProvider authority under
        // download/.
        assertEquals("content://" + act.getPackageName() + ".ZjDspFileProvider/download/demo.apk", install.getDataString());
        assertTrue(heard(mark, "event EVENT_INSTALL_SUCCESS ad=c_apk "));
        Host.pass(500);
        // No new labels after waiting: this click downloaded nothing.
        assertEquals(Arrays.asList("下载", "下载中...", "安装", "安装中..."), states);

        // the file gone: it is downloaded again
        assertTrue(apk.delete());
        app.clickAction(act);
        // Two clicks in a row after deleting the file.
        app.clickAction(act);
        assertTrue(Host.await(() -> states.size() == 7));
        // Waiting for exactly seven labels: the repeat adds downloading, install and installing,
        // three in all.
        assertEquals(Arrays.asList("下载中...", "安装", "安装中..."), states.subList(4, 7));
    }

    @Test
    public void apkNameOutsideFolderRefused_failedDownloadRetries() throws Exception {
        ZjDspAdAppHandler app = new ZjDspAdAppHandler(ad("c_guard", "{'type':'App','apk_url':'"
                + base + "/files/demo.apk?guard','apk_file_name':'../x.apk'}"), states::add);
        app.clickAction(act);
        assertTrue(heard(mark, "event EVENT_DOWNLOAD_FAIL ad=c_guard "));
        Host.pass(500);
        // Refused before downloading: only the first label, and no file written into the parent
        // folder.
        assertEquals(Arrays.asList("下载"), states);
        assertFalse(new File(new File(ZjDspFileProvider.getDownloadDir(null)).getParentFile(), "x.apk").exists());

        states.clear();
        // The APK path does not exist on the server.
        app = new ZjDspAdAppHandler(ad("c_miss", "{'type':'App','apk_url':'" + base + "/files/none.apk','apk_file_name':'n.apk'}"), states::add);
        app.clickAction(act);
        assertTrue(Host.await(() -> states.size() == 3));
        app.clickAction(act);
        assertTrue(Host.await(() -> states.size() == 5));
        // Each failed download goes from downloading back to the first label, and a second click
        // tries again.
        assertEquals(Arrays.asList("下载", "下载中...", "下载", "下载中...", "下载"), states);
    }
}
