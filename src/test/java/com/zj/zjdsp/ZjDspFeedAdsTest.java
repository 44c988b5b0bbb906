/*
 * Loads feed, feed full-screen video and native ads from the server Host starts and checks how
 * each renders, shows and reacts to clicks. The listeners collect loaded ads into local lists and
 * append short strings such as "show" or "fail <code>" to got, so assertions compare exact
 * callback sequences. The static heard and install are shared with ZjDspClickActionsTest: heard
 * awaits a line starting with a prefix among those Host heard after a mark, and install registers
 * an app with the shadow PackageManager.
 */
package com.zj.zjdsp;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.*;
import android.media.MediaPlayer;
import android.view.*;
import android.widget.*;

import com.zj.zjdsp.ad.*;
import com.zj.zjdsp.ad.assist.*;
import com.zj.zjdsp.view.AdFeedFullVideoView;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;
import org.robolectric.shadows.util.DataSource;

import java.util.*;

import testhost.Host;

/** D7 feed, D8 feed full-screen video, D9 native: loaded from the stand-in server, shown, clicked. */
@RunWith(RobolectricTestRunner.class)
public class ZjDspFeedAdsTest {
    Activity act;
    int mark;
    final List<String> got = new ArrayList<>();
    /**
     * Every load in this class asks for this 320 by 200 size.
     */
    final ZjDspSize size = new ZjDspSize(320, 200);

    @Before
    public void setUp() throws Exception {
        Host.server();
        act = Robolectric.buildActivity(Activity.class).setup().get();
        // Lines heard before this test are skipped by heard(mark, ...).
        mark = Host.heard().size();
    }

    /** The server heard a line so starting, after the first `from` lines. */
    static boolean heard(int from, String start) throws InterruptedException {
        // Host.heardSince checks only lines after index from, matching their start against start.
        return Host.await(() -> Host.heardSince(from, start));
    }

    /** Installs an app: a launcher activity, or one opening links of the scheme. */
    static void install(String pkg, String scheme) {
        // The application's package manager, so every context in the test sees the same installed
        // apps.
        ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        ComponentName main = new ComponentName(pkg, pkg + ".Main");
        // Adding only if missing lets a package be installed twice, once with a launcher and once
        // with a scheme, adding a second filter to the same activity.
        pm.addActivityIfNotPresent(main);
        // With no scheme the filter is MAIN plus LAUNCHER; with a scheme it is VIEW plus DEFAULT,
        // plus that scheme.
        IntentFilter f = new IntentFilter(scheme == null ? Intent.ACTION_MAIN : Intent.ACTION_VIEW);
        f.addCategory(scheme == null ? Intent.CATEGORY_LAUNCHER : Intent.CATEGORY_DEFAULT);
        if (scheme != null) f.addDataScheme(scheme);
        pm.addIntentFilterForActivity(main, f);
    }

    /**
     * Loaded ads go into ads; every other callback appends its label, error and fail entries with
     * the error code.
     */
    ZjDspFeedAdListener feed(List<ZjDspFeedAd> ads) {
        return new ZjDspFeedAdListener() {
            public void onFeedAdLoaded(List<ZjDspFeedAd> list) { ads.addAll(list); }
            public void onFeedAdError(ZjDspAdError e) { got.add("error " + e.getCode()); }
            public void onFeedAdShow(ZjDspFeedAd ad) { got.add("show"); }
            public void onFeedAdRenderSucceed(ZjDspFeedAd ad, View v) { got.add("rendered"); }
            public void onFeedAdRenderFail(ZjDspFeedAd ad, ZjDspAdError e) { got.add("fail " + e.getCode()); }
            public void onFeedAdClicked(ZjDspFeedAd ad) { got.add("clicked"); }
        };
    }

    @Test
    public void feedRendersEachImageLocationAndClicksRunWeChat() throws Exception {
        List<ZjDspFeedAd> ads = new ArrayList<>();
        // Five ads are requested; the loop below takes them in the order the server sends its
        // image locations.
        ZjDspFeedAd.loadAds(act, "zj_feed", "zj_feed", size, 5, feed(ads));
        assertTrue(Host.await(() -> ads.size() == 5));
        String[] where = {"Center", "Left", "Top", "Right", "Bottom"};
        for (int i = 0; i < 5; i++) {
            ads.get(i).render();
            View v = ads.get(i).getAdView();
            TextView title = v.findViewById(R.id.zj_textView_title);
            // The Center ad is the image view itself, with no title or description.
            if (i == 0) {
                assertEquals(R.id.zj_image_ad, v.getId());
                assertNull(title);
                assertTrue(Host.await(() -> ((ImageView) v).getDrawable() != null));
                continue;
            }
            assertEquals("Feed ad, image " + where[i], title.getText().toString());
            assertEquals(title.getText() + ": a sample ad from the stand-in server",
                    ((TextView) v.findViewById(R.id.zj_textView_desc)).getText().toString());
            // Left/Right side by side, Top/Bottom stacked; image first for Left and Top
            assertEquals(i % 2 == 1 ? LinearLayout.HORIZONTAL : LinearLayout.VERTICAL, ((LinearLayout) v).getOrientation());
            // i <= 2 holds for Left and Top, so the image is first there and last for Right and
            // Bottom.
            assertEquals(i <= 2, ((ViewGroup) v).getChildAt(0).getId() == R.id.zj_image_ad);
        }
        // Each render call gives show then rendered, five times in turn.
        assertEquals(String.join(",", Collections.nCopies(5, "show,rendered")), String.join(",", got));

        got.clear();
        View left = ads.get(1).getAdView();
        for (int id : new int[]{R.id.zj_textView_title, R.id.zj_textView_desc, R.id.zj_image_ad}) {
            // Title, description and image each take the click, and each reports onFeedAdClicked.
            assertTrue(left.findViewById(id).performClick());
        }
        assertEquals(Arrays.asList("clicked", "clicked", "clicked"), got);
        assertTrue(heard(mark, "event EVENT_CLICK ad=zj_feed "));
        // The second ad loaded hits the click notice for item 2.
        assertTrue(heard(mark, "notice /notice/click?ad=zj_feed&item=2"));
        Host.pass(600); // each click's WeChat mini program request reaches the WeChat SDK, which refuses it here
        // Three refusals are logged, one per click.
        assertEquals(3, ShadowLog.getLogsForTag("MicroMsg.SDK.WXApiImplV10").stream()
                .filter(l -> l.msg.startsWith("sendReq failed")).count());
    }

    @Test
    public void feedOtherImageLocationFailsRender90008() throws Exception {
        List<ZjDspFeedAd> ads = new ArrayList<>();
        // This feed yields one ad, whose image location the renderer does not accept.
        ZjDspFeedAd.loadAds(act, "zj_feed_bad", "zj_feed_bad", size, 5, feed(ads));
        assertTrue(Host.await(() -> ads.size() == 1));
        ads.get(0).render();
        assertEquals(Arrays.asList("fail 90008"), got);
        // A failed render leaves no ad view.
        assertNull(ads.get(0).getAdView());
    }

    @Test
    public void fullVideoPlaysTapPlayPauseAndInfoOpensApp() throws Exception {
        // Installs an app handling otherapp links, which the info taps below open.
        install("com.example.other", "otherapp");
        List<ZjDspFeedFullVideoAd> ads = new ArrayList<>();
        List<View> views = new ArrayList<>();
        ZjDspFeedFullVideoAd.loadAds(act, "zj_full_video", "zj_full_video", size, 1, new ZjDspFeedFullVideoAdListener() {
            public void onFeedFullVideoAdLoaded(List<ZjDspFeedFullVideoAd> list) { ads.addAll(list); }
            public void onFeedFullVideoAdError(ZjDspAdError e) { got.add("error " + e.getCode()); }
            public void onRenderSuccess(View v, float w, float h) { views.add(v); }
        });
        assertTrue(Host.await(() -> ads.size() == 1));
        ads.get(0).render();
        AdFeedFullVideoView v = (AdFeedFullVideoView) views.get(0);
        ((ViewGroup) act.findViewById(android.R.id.content)).addView(v);
        // The state button shows its label before anything is clicked.
        assertEquals("打开", v.infoView.getStateButton().getText().toString());

        VideoView video = v.adMediaView.videoView;
        String uri = shadowOf(video).getVideoURIString();
        assertTrue(uri, uri.endsWith("/files/ad.mp4"));
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(uri), new ShadowMediaPlayer.MediaInfo(15000, 0));
        MediaPlayer mp = new MediaPlayer();
        mp.setDataSource(uri);
        // The prepared callback is fed by hand, which starts playback in the view.
        shadowOf(video).getOnPreparedListener().onPrepared(mp);
        assertTrue(video.isPlaying());

        assertTrue(v.performClick()); // tap: the play button shows, with the pause icon
        assertEquals(View.VISIBLE, v.playButton.getVisibility());
        assertEquals(R.drawable.zj_new_pause_video, shadowOf(v.playButton.getDrawable()).getCreatedFromResId());
        v.playButton.performClick(); // pause: stays shown, play icon
        assertFalse(video.isPlaying());
        assertEquals(View.VISIBLE, v.playButton.getVisibility());
        assertEquals(R.drawable.zj_new_play_video, shadowOf(v.playButton.getDrawable()).getCreatedFromResId());
        v.playButton.performClick(); // play again: hidden
        assertTrue(video.isPlaying());
        assertEquals(View.INVISIBLE, v.playButton.getVisibility());
        v.performClick(); // shown while playing: hidden 2 s later, on the UI thread
        // The hide runs on the UI thread, so right after a real 2.5 s sleep the button is still
        // visible; it turns invisible only within Host.await.
        Thread.sleep(2500);
        assertEquals(View.VISIBLE, v.playButton.getVisibility());
        assertTrue(Host.await(() -> v.playButton.getVisibility() == View.INVISIBLE));

        for (View tap : new View[]{v.infoView, v.infoView.getStateButton()}) {
            tap.performClick();
            // Both the info view and its state button open the app's otherapp link.
            assertEquals("otherapp://open", shadowOf(act).getNextStartedActivity().getDataString());
        }
        assertTrue(heard(mark, "event EVENT_CLICK ad=zj_full_video "));
        // No error has been reported before the video error below.
        assertTrue(got.isEmpty());
        shadowOf(video).getOnErrorListener().onError(mp, MediaPlayer.MEDIA_ERROR_SERVER_DIED, 0);
        // A player error reaches onFeedFullVideoAdError with the SDK video error code.
        assertEquals(Arrays.asList("error " + com.zj.zjdsp.adCore.assist.ZjDspAdErrorTypes.Error_SDK_VIDEO.getCode()), got);
    }

    @Test
    public void nativeBindViewShowsAndContainerClicks_noContainerIs10001() throws Exception {
        List<ZjDspNativeAd> ads = new ArrayList<>();
        ZjDspNativeAdListener l = new ZjDspNativeAdListener() {
            public void onNativeAdLoaded(List<ZjDspNativeAd> list) { ads.addAll(list); }
            public void onNativeAdError(ZjDspAdError e) { got.add("error " + e.getCode()); }
            public void onAdShow(ZjDspNativeAd ad) { got.add("show"); }
            public void onAdClicked(ZjDspNativeAd ad) { got.add("clicked"); }
            public void onAdFail(ZjDspNativeAd ad, ZjDspAdError e) { got.add("fail " + e.getCode()); }
        };
        ZjDspNativeAd.loadAds(act, "zj_native", "zj_native", size, 1, l);
        // Two loads of one ad each; both ads land in the same list.
        ZjDspNativeAd.loadAds(act, "zj_native", "zj_native", size, 1, l);
        assertTrue(Host.await(() -> ads.size() == 2));
        ViewGroup box = new FrameLayout(act);
        ads.get(0).bindView(box);
        // Binding to a container reports show at once.
        assertEquals(Arrays.asList("show"), got);
        // The container takes the click and reports it.
        assertTrue(box.performClick());
        assertEquals(Arrays.asList("show", "clicked"), got);
        assertTrue(heard(mark, "event EVENT_CLICK ad=zj_native "));
        assertTrue(heard(mark, "notice /notice/click?ad=zj_native&item=1"));

        got.clear();
        ads.get(1).render();
        // Rendering and binding with no container each fail with 10001.
        ads.get(1).bindView(null);
        assertEquals(Arrays.asList("fail 10001", "fail 10001"), got);
        ads.get(1).bindView(box); // a container given later: shown there
        assertEquals(Arrays.asList("fail 10001", "fail 10001", "show"), got);
    }
}
