/*
 * Drives the banner, interstitial, splash and reward video ads end to end under Robolectric: each
 * test builds a plain Activity whose content view is a FrameLayout, loads an ad against the server
 * Host starts, and checks listener calls, the views the ad puts up and the event lines Host heard.
 * Listener calls are captured by rec, a dynamic proxy that appends each invoked method name to
 * got, so the order of got is the order of callbacks. The reward tests share openReward, prepare
 * and playAt, which keep the reward activity controller, its VideoView and a prepared MediaPlayer
 * in fields. Stored events are also read straight from the SDK's SQLite event_log through row.
 */
package com.zj.zjdsp;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.media.MediaPlayer;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import com.zj.zjdsp.ad.*;
import com.zj.zjdsp.view.AdMediaView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.xutils.x;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import testhost.Host;

/** D3 banner, D4 interstitial, D5 splash, D6 reward video, D10 event reporting, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class ZjDspAdsTest {
    /**
     * Names of listener methods in call order, shared by every rec proxy of one test; splash()
     * clears it so each splash run in a test is checked on its own.
     */
    final List<String> got = new ArrayList<>();
    Activity activity;
    FrameLayout box;
    /**
     * Set by openReward and prepare; null in tests that never open the reward video.
     */
    ActivityController<ZjDspRewardVideoActivity> reward;
    VideoView video;
    MediaPlayer player;

    @Before
    public void setUp() throws Exception {
        // The base URL Host.server returns is not needed here, only the running server.
        Host.server();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // box is the container handed to banner and splash ads, attached to the activity so its
        // views can be found and clicked.
        activity.setContentView(box = new FrameLayout(activity));
    }

    /**
     * Whatever the arguments, a call on the proxy only records the method's name; for the void
     * listener methods the value the handler returns is ignored.
     */
    @SuppressWarnings("unchecked")
    <T> T rec(Class<T> type) {
        // The proxy implements just the one listener interface, loaded by that interface's class
        // loader.
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (p, m, a) -> got.add(m.getName()));
    }

    /**
     * Streams over a copy of Host.heard(); text is a regular expression that must match the whole
     * line, as String.matches does, so callers end it with .* when a trade id is followed by more.
     */
    static boolean heard(String text) {
        return new ArrayList<>(Host.heard()).stream().anyMatch(line -> line.matches(text));
    }

    /**
     * Exact line matches only; tests take a count before and after an action so lines already in
     * the log do not count as a new hit.
     */
    static long count(String line) {
        return new ArrayList<>(Host.heard()).stream().filter(line::equals).count();
    }

    /** The stored event_log row of that event and trade, or null. */
    static String row(String event, String trade) {
        // The database file is resolved through the xUtils application context and opened
        // read-only, so reading it cannot change what the SDK stores.
        String db = x.app().getDatabasePath("zj_dsp.db").getPath();
        try (SQLiteDatabase d = SQLiteDatabase.openDatabase(db, null, SQLiteDatabase.OPEN_READONLY);
             Cursor c = d.rawQuery("select zj_id||' '||zj_ad_id||' '||ad_item_id||' '||ad_type||' '||sdk_version"
                     + " from event_log where event=? and trade_id=?", new String[]{event, trade})) {
            // Only the first matching row is read; no row, as after the SDK has posted and deleted
            // the event, gives null.
            return c.moveToFirst() ? c.getString(0) : null;
        }
    }

    @Test
    public void bannerReplacesContainerViewsShowsImageAndClickOpensPage() throws Exception {
        // A view already in the container shows that the banner replaces existing children rather
        // than adding to them.
        box.addView(new TextView(activity));
        ZjDspBannerAd ad = new ZjDspBannerAd(activity, "YOUR_ZJ_AD_ID", "YOUR_ZJ_AD_ID", rec(ZjDspBannerAdListener.class), box);
        ad.loadAd();
        // The child count is only checked after the show callback, once the banner view has been
        // put in.
        assertTrue(Host.await(() -> got.contains("onBannerAdShow")));
        assertEquals(1, box.getChildCount());
        ImageView image = box.findViewById(R.id.zj_image_ad);
        // The image is set asynchronously, so the drawable is awaited rather than read at once.
        assertTrue(Host.await(() -> image.getDrawable() != null));
        image.performClick();
        // The click callback is already in got when performClick returns, after the load and show
        // callbacks.
        assertEquals(List.of("onBannerAdLoaded", "onBannerAdShow", "onBannerAdClicked"), got);
        // The page start and the EVENT_SHOW line may arrive later, so both are awaited together;
        // .* allows whatever follows the trade id.
        assertTrue(Host.await(() -> shadowOf(activity).peekNextStartedActivity() != null
                && heard("event EVENT_SHOW ad=YOUR_ZJ_AD_ID trade=" + ad.tradeId + ".*")));
        assertEquals(ZjDspPageActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Load, then wait for the loaded callback, then showAd; the ad is returned so callers can read
     * its tradeId.
     */
    ZjDspInterstitialAd interstitial() throws Exception {
        ZjDspInterstitialAd ad = new ZjDspInterstitialAd(activity, rec(ZjDspInterstitialAdListener.class), "zj_interstitial", "zj_interstitial");
        ad.loadAd();
        assertTrue(Host.await(() -> got.contains("onInterstitialAdLoaded")));
        ad.showAd();
        return ad;
    }

    @Test
    public void interstitialShowsImageInDialogAndCloseButtonReportsClose() throws Exception {
        ZjDspInterstitialAd ad = interstitial();
        // The latest dialog is the one showAd just opened.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        ImageView image = dialog.findViewById(R.id.zj_image_ad);
        assertTrue(Host.await(() -> image.getDrawable() != null));
        // The close button dismisses the dialog before performClick returns, as the next assertion
        // checks.
        dialog.findViewById(R.id.zj_button_close).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(List.of("onInterstitialAdLoaded", "onInterstitialAdShow", "onInterstitialAdClosed"), got);
        assertTrue(Host.await(() -> heard("event EVENT_CLOSE ad=zj_interstitial trade=" + ad.tradeId + ".*")));
    }

    @Test
    public void interstitialImageClickOpensPageClosesAndEventsAreStoredPostedSignedDeletedAndNoticesHit() throws Exception {
        // Notice counts are taken before showing, since other runs may already have hit the same
        // notice paths.
        String impress = "notice /notice/impress?ad=zj_interstitial&item=1", click = "notice /notice/click?ad=zj_interstitial&item=1";
        long impressed = count(impress), clicked = count(click);
        String t = interstitial().tradeId;
        // Right after showing, the EVENT_SHOW row is already stored, so events are written locally
        // before they are sent.
        assertEquals("YOUR_ZJ_APP_ID zj_interstitial zj_interstitial_1 Interstitial " + ZjDspSdk.getVer(), row("EVENT_SHOW", t));
        // The row vanishing together with a new impress notice shows the stored event was posted
        // and then deleted.
        assertTrue(Host.await(() -> row("EVENT_SHOW", t) == null && count(impress) > impressed));
        // No trailing .* here: the line must end in a sign of exactly eight lowercase hex digits.
        assertTrue(heard("event EVENT_SHOW ad=zj_interstitial trade=" + t + " sign=[0-9a-f]{8}"));
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Clicking the image also closes the dialog, but it reports a click, not a close, as the
        // next lines check.
        dialog.findViewById(R.id.zj_image_ad).performClick();
        assertFalse(dialog.isShowing());
        assertNull(row("EVENT_CLOSE", t));
        assertEquals(List.of("onInterstitialAdLoaded", "onInterstitialAdShow", "onInterstitialAdClicked"), got);
        // Checked right after the click, the EVENT_CLICK row exists; it is then awaited to
        // disappear once posted.
        assertNotNull(row("EVENT_CLICK", t));
        assertTrue(Host.await(() -> row("EVENT_CLICK", t) == null && count(click) > clicked));
        assertTrue(heard("event EVENT_CLICK ad=zj_interstitial trade=" + t + " sign=[0-9a-f]{8}"));
        // No close event is sent for a dialog that a click dismissed.
        assertFalse(heard("event EVENT_CLOSE ad=zj_interstitial trade=" + t + ".*"));
        assertTrue(Host.await(() -> shadowOf(activity).peekNextStartedActivity() != null));
        assertEquals(ZjDspPageActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    ZjDspSplashAd splash() throws Exception {
        // Cleared here because one test runs two splash ads in turn.
        got.clear();
        ZjDspSplashAd ad = new ZjDspSplashAd(activity, "YOUR_ZJ_AD_ID", "YOUR_ZJ_AD_ID", rec(ZjDspSplashAdListener.class));
        ad.showAd(box); // before the load, as the app does: shown once loaded
        ad.loadAd();
        assertTrue(Host.await(() -> got.contains("onSplashAdShow")));
        // Once shown, the splash is the container's only child.
        assertEquals(1, box.getChildCount());
        return ad;
    }

    @Test
    public void splashCountsDownFiveSecondsThenTicksOver() throws Exception {
        String t = splash().tradeId;
        TextView skip = box.findViewById(R.id.zj_button_skip);
        // The countdown starts from five seconds; by the time the text is read it may already show
        // 4, hence [45].
        assertTrue(Host.await(() -> skip.getText().toString().matches("跳过 [45]s")));
        // Two seconds later the label reads 3 or 2 depending on where the first read fell.
        Host.pass(2000);
        assertTrue(skip.getText().toString(), skip.getText().toString().matches("跳过 [23]s"));
        assertTrue(Host.await(() -> got.contains("onSplashAdTickOver")));
        // After tick over the label keeps only the skip word, without seconds.
        assertEquals("跳过", skip.getText().toString());
        assertEquals(List.of("onSplashAdLoaded", "onSplashAdShow", "onSplashAdTickOver"), got);
        assertTrue(Host.await(() -> heard("event EVENT_FINISH ad=YOUR_ZJ_AD_ID trade=" + t + ".*")));
    }

    @Test
    public void splashSkipAndClickStopCountdownAndDismiss() throws Exception {
        String skipped = splash().tradeId;
        // Skip reports onSplashAdSkip then onSplashAdDismissed and empties the container.
        box.findViewById(R.id.zj_button_skip).performClick();
        assertTrue(Host.await(() -> got.contains("onSplashAdDismissed")));
        assertEquals(List.of("onSplashAdLoaded", "onSplashAdShow", "onSplashAdSkip", "onSplashAdDismissed"), got);
        assertEquals(0, box.getChildCount());
        String clicked = splash().tradeId;
        // A click ends the second splash the same way, with onSplashAdClicked in place of skip.
        box.findViewById(R.id.zj_image_ad).performClick();
        Host.pass(6000); // past both countdowns: neither ticks over
        // Neither countdown reaches onSplashAdTickOver after being stopped.
        assertEquals(List.of("onSplashAdLoaded", "onSplashAdShow", "onSplashAdClicked", "onSplashAdDismissed"), got);
        assertEquals(0, box.getChildCount());
        // The skipped run reports EVENT_CLOSE and the clicked run EVENT_CLICK, each under its own
        // trade id.
        assertTrue(Host.await(() -> heard("event EVENT_CLOSE ad=YOUR_ZJ_AD_ID trade=" + skipped + ".*")
                && heard("event EVENT_CLICK ad=YOUR_ZJ_AD_ID trade=" + clicked + ".*")));
    }

    /** Loads and shows the reward video; the host prepares its 15 s video when asked. */
    ZjDspRewardVideoAd openReward(boolean prepare) throws Exception {
        ZjDspRewardVideoAd ad = new ZjDspRewardVideoAd(activity, "zj_reward", "zj_reward", rec(ZjDspRewardVideoAdListener.class));
        ad.loadAd();
        assertTrue(Host.await(() -> got.contains("onRewardVideoAdLoaded")));
        // showAd returns true and starts an activity; its intent is reused below so the reward
        // activity gets the SDK's extras.
        assertTrue(ad.showAd(activity));
        reward = Robolectric.buildActivity(ZjDspRewardVideoActivity.class, shadowOf(activity).getNextStartedActivity()).setup();
        assertEquals(ZjDspRewardVideoActivity.class.getName(), reward.getIntent().getComponent().getClassName());
        // The VideoView of that activity already carries the ad video's URI from the server.
        video = reward.get().findViewById(R.id.zj_videoView_ad);
        String url = shadowOf(video).getVideoURIString();
        assertTrue(url, url.endsWith("/files/ad.mp4"));
        // The error test leaves the video unprepared so the error arrives before any playback.
        if (prepare) prepare();
        return ad;
    }

    void prepare() throws Exception {
        String url = shadowOf(video).getVideoURIString();
        // Registers a 15 000 ms duration with no preparation delay for that URI, so the shadow
        // player can prepare it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(15000, 0));
        player = new MediaPlayer();
        player.setDataSource(url);
        player.prepare();
        player.setVolume(1f, 1f); // as on a device: a new player at full volume, a released one refusing calls
        shadowOf(player).setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE);
        // Handing the prepared player to the view's own prepared listener is what starts playback,
        // as the next test asserts isPlaying right after.
        shadowOf(video).getOnPreparedListener().onPrepared(player);
    }

    void playAt(int ms) throws Exception {
        // Moves the video to the given millisecond, then lets 600 ms pass so the activity's timed
        // checks see the new position.
        video.seekTo(ms);
        Host.pass(600);
    }

    @Test
    public void rewardVideoPlaysRewardsCompletesAndCloses() throws Exception {
        String t = openReward(true).tradeId;
        assertTrue(video.isPlaying());
        playAt(15000);
        // Completion is delivered by hand, after the reward that playing past the threshold
        // already gave.
        shadowOf(video).getOnCompletionListener().onCompletion(player);
        reward.get().findViewById(R.id.zj_button_close).performClick();
        assertTrue(reward.get().isFinishing());
        // Reward precedes video complete, and close comes last from the close button.
        assertEquals(List.of("onRewardVideoAdLoaded", "onRewardVideoAdShow", "onRewardVideoAdReward",
                "onRewardVideoAdVideoComplete", "onRewardVideoAdClose"), got);
        assertTrue(Host.await(() -> heard("event EVENT_SHOW ad=zj_reward trade=" + t + ".*")
                && heard("event EVENT_CLOSE ad=zj_reward trade=" + t + ".*")));
    }

    @Test
    public void rewardVideoErrorBeforePlayReportsErrorAndEndsSession() throws Exception {
        ZjDspRewardVideoAd ad = openReward(false);
        // The error goes in with a null player, before any preparation.
        shadowOf(video).getOnErrorListener().onError(null, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
        assertTrue(reward.get().isFinishing());
        assertEquals(List.of("onRewardVideoAdLoaded", "onRewardVideoAdError"), got);
        // After an error the ad cannot be shown again: showAd returns false.
        assertFalse(ad.showAd(activity));
        assertTrue(Host.await(() -> heard("event EVENT_ERROR ad=zj_reward trade=" + ad.tradeId + ".*")));
    }

    @Test
    public void rewardOncePastValidDurationCloseButtonFromSkipDuration() throws Exception {
        openReward(true);
        View close = reward.get().findViewById(R.id.zj_button_close);
        playAt(2900);
        // At 2900 ms the close button is still hidden; it shows from 3000 ms.
        assertEquals(View.GONE, close.getVisibility());
        playAt(3000);
        assertEquals(View.VISIBLE, close.getVisibility());
        playAt(4900);
        // At 4900 ms there is no reward yet; it comes at 5000 ms.
        assertFalse(got.contains("onRewardVideoAdReward"));
        playAt(5000);
        assertTrue(got.contains("onRewardVideoAdReward"));
        playAt(9000);
        // Playing on to 9000 ms gives no second reward.
        assertEquals(1, got.stream().filter("onRewardVideoAdReward"::equals).count());
    }

    @Test
    public void rewardPlayerKeepsMuteForTheNewPlayerAndStopsTickingOnceReleased() throws Exception {
        new AdMediaView(activity).setVideoUrl("http://127.0.0.1/v.mp4"); // built in code, too
        openReward(false);
        AdMediaView media = reward.get().findViewById(R.id.zj_mediaView_video);
        media.stop(); // before preparation: nothing to stop
        // Mute is set before any player exists, and the next lines check it reaches the new one.
        media.setMute(true);
        prepare();
        // The muted state gives the new player a left volume of 0.
        assertEquals(0f, shadowOf(player).getLeftVolume(), 0f);
        playAt(1000);
        TextView countDown = reward.get().findViewById(R.id.zj_video_button_countDown);
        // One second into the 15 s video the countdown reads 14s.
        assertEquals("14s", countDown.getText().toString());
        media.releasePlayer(); // while playing
        media.setMute(false);
        media.stop();
        playAt(3000);
        // After release the countdown no longer changes while time passes.
        assertEquals("14s", countDown.getText().toString());
    }

    @Test
    public void rewardVideoBlocksBackAndResumesWherePaused() throws Exception {
        openReward(true);
        playAt(4000);
        // Both back key down and up are sent; the activity still does not finish.
        reward.get().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        reward.get().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertFalse(reward.get().isFinishing());
        // Volume keys are not consumed: onKeyDown returns false.
        assertFalse(reward.get().onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)));
        reward.pause();
        // Pausing the activity pauses the video.
        assertFalse(video.isPlaying());
        video.seekTo(0); // the player is reset while in the background
        reward.resume();
        Host.pass(100);
        // Resume seeks back to the 4000 ms saved at pause, even though the player was moved to 0
        // meanwhile.
        assertEquals(4000, video.getCurrentPosition());
        assertTrue(video.isPlaying());
    }
}
