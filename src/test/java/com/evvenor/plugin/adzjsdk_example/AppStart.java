/*
 * Drives the whole app from a script. It launches SplashActivity and steps the main looper until
 * MainActivity is on top, then runs one JSON command per line against MainActivity's Flutter
 * engine, printing everything the app shows or sends back. A hand-kept stack of
 * ActivityControllers does the activity manager's work: on each step, step() launches newly
 * started activities, tears down finishing ones and resumes the one beneath. It then answers
 * permission prompts, advances videos and reports dialog and toast changes. Every print bumps a
 * line counter, and settle() keeps stepping until a stretch of looper time passes with no new
 * line, so each command's output is printed before the next command runs.
 */
package com.evvenor.plugin.adzjsdk_example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.VideoView;


import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import io.flutter.embedding.android.FlutterFragmentActivity;
import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.platform.PlatformView;
import testhost.Host;

/**
 * The start: runs the app under Robolectric (the Android host) against the stand-in ad server. It
 * launches SplashActivity, lets it reach MainActivity, then plays the Dart side: one JSON call a line
 * from the file named by -Dcalls, printing every result and event that comes back. Lines:
 * {"call": method, "args": {...}} on flutter_adzj_plugin/method (with _channelId it listens on
 * flutter_adzj_plugin/event_<id>); {"channel": name, "call": method, "args": ...};
 * {"view": type, "id": n, "args": {...}}; {"tap": "view id name"}; {"key": "back"}; {"wait": ms}.
 * The host's part: it launches started activities, answers permission requests (-Dpermissions=deny
 * refuses them), plays videos and advances the main looper while work is pending.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
    /**
     * Launched activities in launch order, with the last one on screen; entries leave only in
     * step(), once their activity is finishing.
     */
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    /**
     * One prepared player per VideoView. It is created the first time the view has a URI and is
     * attached, so a view present here has already had its prepared listener called.
     */
    private final Map<VideoView, MediaPlayer> players = new HashMap<>();
    /**
     * Any value other than exactly "deny", including no property at all, grants.
     */
    private final boolean grant = !"deny".equals(System.getProperty("permissions"));
    /**
     * The dialog last reported as showing, or null; compared by identity so that each change
     * prints once.
     */
    private Object shown;
    /**
     * The request already answered, kept so that the same request object is not answered again on
     * later steps.
     */
    private ShadowActivity.PermissionsRequest answered;
    /**
     * Count of printed lines; settle() compares it before and after a step to tell whether that
     * step produced output.
     */
    private int lines;

    @Test
    public void start() throws Exception {
        print("start: app " + RuntimeEnvironment.getApplication().getClass().getSimpleName()
                + ", ad server " + Host.server());
        launch(new Intent(RuntimeEnvironment.getApplication(), SplashActivity.class));
        // Gives the splash at most 300 steps, about 30 s of looper time, to hand over to
        // MainActivity; the run carries on either way.
        for (int i = 0; i < 300 && !(top() instanceof MainActivity); i++) {
            step();
        }
        settle(2000);
        BinaryMessenger messenger = engine().getDartExecutor();
        // Every call Java makes to Dart, and every other message kind the messenger reports, goes
        // to heard().
        messenger.setDartListener(this::heard);
        // The path defaults to example/calls.jsonl, relative to the working directory; blank lines
        // and lines starting with # are skipped.
        for (String line : Files.readAllLines(Paths.get(System.getProperty("calls", "example/calls.jsonl")))) {
            if (line.trim().isEmpty() || line.trim().startsWith("#")) {
                continue;
            }
            print("> " + line.trim());
            // A line that is not a JSON object makes the JSONObject constructor throw, which ends
            // the test.
            run(messenger, new JSONObject(line));
            settle(2000);
        }
    }

    private void run(BinaryMessenger messenger, JSONObject line) throws Exception {
        // Read once before dispatch, so a command that opens a new screen still acts on the
        // activity that was on top before it.
        Activity top = top();
        // Converted to plain Java maps, lists and scalars; a line without args gives null, because
        // opt returns null and value(null) returns null.
        Object args = value(line.opt("args"));
        // The first matching key wins, in the order view, call, tap, key, wait; a line with none
        // of them does nothing.
        if (line.has("view")) {
            // Created as the engine would create it for the Dart side, then added to the content
            // view so it is attached to a window before settling.
            PlatformView view = engine().getPlatformViewRegistry().createView(line.getString("view"), line.getInt("id"), args);
            ((ViewGroup) top.findViewById(android.R.id.content)).addView(view.getView());
            settle(2000);
            print("view " + line.getInt("id") + " shows " + describe(view.getView()));
        } else if (line.has("call")) {
            // Without a channel key, the call goes to the plugin's method channel.
            String channel = line.optString("channel", "flutter_adzj_plugin/method");
            print(channel + " <- result: " + messenger.callMethod(channel, line.getString("call"), args));
            // A _channelId argument names the event channel flutter_adzj_plugin/event_<id>;
            // listening with null arguments subscribes to it once the method has returned.
            if (args instanceof Map && ((Map<?, ?>) args).containsKey("_channelId")) {
                messenger.listen("flutter_adzj_plugin/event_" + ((Map<?, ?>) args).get("_channelId"), null);
            }
        } else if (line.has("tap")) {
            // The tap text is looked up as an id resource name in the app's package; getIdentifier
            // gives 0 for an unknown name.
            int id = top.getResources().getIdentifier(line.getString("tap"), "id", top.getPackageName());
            Dialog dialog = ShadowDialog.getLatestDialog();
            // A showing dialog is searched first because it covers the activity; if there is none,
            // or it lacks the id, the activity's decor view is searched.
            View view = dialog != null && dialog.isShowing() ? dialog.findViewById(id) : null;
            view = view != null ? view : top.getWindow().getDecorView().findViewById(id);
            // performClick returns false when the view has no click listener, so that case is also
            // reported as nothing to tap.
            print("tap " + line.getString("tap") + (view != null && view.performClick() ? "" : ": nothing to tap"));
        } else if (line.has("key")) {
            // A full back press is a down event followed by an up event; the key's value is never
            // read, so any key line sends back.
            top.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            top.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
            // isFinishing is reported straight away; the screen is torn down, and printed as
            // finished, in a later step().
            print("back: " + top.getClass().getSimpleName() + (top.isFinishing() ? " closes" : " stays"));
        } else if (line.has("wait")) {
            // One 100 ms step per started 100 ms: a wait of 250 runs steps at t = 0, 100 and 200,
            // so three steps and 300 ms of looper time.
            for (long t = 0; t < line.getLong("wait"); t += 100) {
                step();
            }
        }
    }

    /**
     * Prints invocations from Java to Dart and every other kind except results; run() prints the
     * reply to its own calls.
     */
    private void heard(String channel, String kind, Object value) {
        if (kind.equals("invoke")) {
            print(channel + " <- " + ((MethodCall) value).method + " " + ((MethodCall) value).arguments);
        } else if (!kind.equals("result")) {
            print(channel + " <- " + kind + (value != null ? ": " + value : ""));
        }
    }

    /** Advances the main looper in steps of 100 ms until quietMs pass with nothing new printed. */
    private void settle(long quietMs) throws Exception {
        // quiet adds 100 for each step with no new print and falls back to 0 whenever a step
        // prints. With 2000 ms, 20 silent steps in a row end the loop, and output that keeps
        // coming keeps it stepping.
        for (long quiet = 0; quiet < quietMs; ) {
            int before = lines;
            step();
            quiet = lines == before ? quiet + 100 : 0;
        }
    }

    private void step() throws Exception {
        // Real time for work on other threads to finish and post back to the main looper before
        // the looper is idled.
        Thread.sleep(40);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        Application app = RuntimeEnvironment.getApplication();
        // Drains every activity start since the last step, launching each in the order it was
        // made.
        for (Intent intent; (intent = shadowOf(app).getNextStartedActivity()) != null; ) {
            launch(intent);
        }
        // Walks from the top down, so removing an entry leaves the lower indices that remain to be
        // visited unchanged.
        for (int i = stack.size() - 1; i >= 0; i--) {
            if (stack.get(i).get().isFinishing()) {
                ActivityController<? extends Activity> done = stack.remove(i);
                // After the removal, i equals the new size only if the removed entry was the last
                // one, which is the one on screen.
                boolean wasTop = i == stack.size();
                (wasTop ? done.pause().stop() : done).destroy();
                print("screen " + done.get().getClass().getSimpleName() + " finished");
                if (wasTop && top() != null) {
                    // The activity now exposed was stopped when it was covered, so it is restarted
                    // and resumed as on a return to it.
                    stack.get(stack.size() - 1).restart().resume();
                }
            }
        }
        answerPermissions();
        playVideos(top());
        Dialog dialog = ShadowDialog.getLatestDialog();
        // A dialog that exists but no longer shows counts as null, so "dialog closed" prints once
        // when the shown dialog goes away.
        Object now = dialog != null && dialog.isShowing() ? dialog : null;
        if (now != shown) {
            print(now != null ? "dialog " + now.getClass().getSimpleName() + " shows " + describe(dialog.getWindow().getDecorView()) : "dialog closed");
            shown = now;
        }
        CharSequence toast = ShadowToast.getTextOfLatestToast();
        if (toast != null) {
            print("toast: " + toast);
            // Clearing the latest toast keeps the same toast from printing again on every step.
            ShadowToast.reset();
        }
    }

    private void launch(Intent intent) {
        // Permission requests arrive as started activities. They are skipped here and answered by
        // answerPermissions, which reads the request from the activity's shadow.
        if (PackageManager.ACTION_REQUEST_PERMISSIONS.equals(intent.getAction())) {
            return; // answered by answerPermissions
        }
        // Implicit intents, such as opening a link, have no component and are only printed.
        if (intent.getComponent() == null) {
            print("intent " + intent.getAction() + " " + intent.getDataString() + " (no activity of this app)");
            return;
        }
        try {
            // The component's class must load on this test's class path; a class that is not an
            // Activity makes asSubclass throw ClassCastException, which this catch does not
            // handle.
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            if (top() != null) {
                // The covered activity is paused and stopped before the new one is created, as
                // when one screen opens over another.
                stack.get(stack.size() - 1).pause().stop();
            }
            // setup() takes the new activity through create, start, resume and visible, so its
            // views exist when describe runs.
            stack.add(Robolectric.buildActivity(type, intent).setup());
            print("screen " + type.getSimpleName() + " shows " + describe(top().getWindow().getDecorView()));
        } catch (ClassNotFoundException e) {
            print("intent for " + intent.getComponent() + ": no such activity");
        }
    }

    /** The person answers the permission prompt: grants all, or refuses all with -Dpermissions=deny. */
    private void answerPermissions() {
        Activity top = top();
        // Nothing to do with no top activity or no request. A request already answered is skipped
        // by identity, so a new request asking for the same permissions is still answered.
        if (top == null || shadowOf(top).getLastRequestedPermission() == null
                || shadowOf(top).getLastRequestedPermission() == answered) {
            return;
        }
        answered = shadowOf(top).getLastRequestedPermission();
        String[] permissions = answered.requestedPermissions;
        int code = answered.requestCode;
        int[] results = new int[permissions.length];
        for (int i = 0; i < results.length; i++) {
            // Every permission in the request gets the same answer.
            results[i] = grant ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED;
        }
        if (grant) {
            // Granting on the application shadow makes later permission checks agree with the
            // answer; on refusal nothing is recorded.
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permissions);
        }
        print("permissions asked: " + String.join(", ", permissions) + " -> " + (grant ? "granted" : "refused"));
        // Delivered to the same activity that made the request, with its own request code.
        top.onRequestPermissionsResult(code, permissions, results);
    }

    /** The host plays each video: prepared once it has a URI, then 100 ms a step until its end. */
    private void playVideos(Activity top) throws Exception {
        List<VideoView> videos = new ArrayList<>();
        if (top != null) {
            findVideos(top.getWindow().getDecorView(), videos);
        }
        for (VideoView video : videos) {
            ShadowVideoView shadow = shadowOf(video);
            // A video is handled only once it has a URI and is attached to a window; until then it
            // is skipped and checked again on the next step.
            if (shadow.getVideoURIString() == null || video.getWindowToken() == null) {
                continue;
            }
            MediaPlayer player = players.get(video);
            if (player == null) {
                player = new MediaPlayer();
                // Registers the URI with Robolectric's media player as 15000 ms long with a 0 ms
                // preparation delay, so prepare() completes at once.
                org.robolectric.shadows.ShadowMediaPlayer.addMediaInfo(
                        org.robolectric.shadows.util.DataSource.toDataSource(shadow.getVideoURIString()),
                        new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(15000, 0));
                player.setDataSource(shadow.getVideoURIString());
                player.prepare();
                players.put(video, player);
                print("video " + shadow.getVideoURIString() + " prepared, 15 s");
                // Hands the player to the app's own prepared listener, as VideoView does once its
                // player is ready.
                shadow.getOnPreparedListener().onPrepared(player);
            } else if (video.isPlaying()) {
                // Each step moves a playing video 100 ms forward, so from 0 the position reaches
                // 15000 and completes after 150 steps.
                int position = video.getCurrentPosition() + 100;
                video.seekTo(position);
                if (position >= player.getDuration()) {
                    // Rewinds to 0 before calling the completion listener, so a listener that
                    // restarts playback starts from the beginning.
                    video.seekTo(0);
                    print("video " + shadow.getVideoURIString() + " completed");
                    shadow.getOnCompletionListener().onCompletion(player);
                }
            }
        }
    }

    /**
     * Depth-first, collecting VideoViews in layout order.
     */
    private static void findVideos(View view, List<VideoView> videos) {
        if (view instanceof VideoView) {
            videos.add((VideoView) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                findVideos(((ViewGroup) view).getChildAt(i), videos);
            }
        }
    }

    /** The ids of the shown views that carry one, as a person would list what is on the screen. */
    private static String describe(View view) {
        StringBuilder text = new StringBuilder();
        describe(view, text);
        return "[" + text.toString().trim() + "]";
    }

    private static void describe(View view, StringBuilder text) {
        // A view that is not VISIBLE drops its whole subtree from the description.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Names only this app's resource ids, whose top byte is 0x7f; framework ids such as
        // android.R.id.content and generated ids are left out.
        if (view.getId() > 0 && (view.getId() >>> 24) == 0x7f) {
            text.append(view.getResources().getResourceEntryName(view.getId()));
            // A trailing "(image)" marks an ImageView that currently has a drawable.
            text.append(view instanceof android.widget.ImageView && ((android.widget.ImageView) view).getDrawable() != null ? "(image) " : " ");
        }
        if (view instanceof android.widget.TextView && ((android.widget.TextView) view).getText().length() > 0) {
            // Any non-empty text is added in quotes after the id, or on its own if the view has no
            // app id.
            text.append('"').append(((android.widget.TextView) view).getText()).append("\" ");
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                describe(((ViewGroup) view).getChildAt(i), text);
            }
        }
    }

    private FlutterEngine engine() {
        // Searches the whole stack from the bottom and takes the first Flutter activity, so the
        // engine is still found while another screen covers it.
        for (ActivityController<? extends Activity> controller : stack) {
            if (controller.get() instanceof FlutterFragmentActivity) {
                return ((FlutterFragmentActivity) controller.get()).getFlutterEngine();
            }
        }
        throw new IllegalStateException("MainActivity is not running");
    }

    private Activity top() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).get();
    }

    /**
     * Converts org.json values recursively into HashMap, ArrayList and scalars. JSONObject.NULL
     * becomes null, so {"a": null} gives a map whose key a maps to null.
     */
    private static Object value(Object json) throws Exception {
        if (json instanceof JSONObject) {
            Map<String, Object> map = new HashMap<>();
            for (Iterator<String> keys = ((JSONObject) json).keys(); keys.hasNext(); ) {
                String key = keys.next();
                map.put(key, value(((JSONObject) json).get(key)));
            }
            return map;
        }
        if (json instanceof JSONArray) {
            List<Object> list = new ArrayList<>();
            for (int i = 0; i < ((JSONArray) json).length(); i++) {
                list.add(value(((JSONArray) json).get(i)));
            }
            return list;
        }
        return json == JSONObject.NULL ? null : json;
    }

    private void print(String text) {
        // The counter that settle() reads to detect new output.
        lines++;
        System.out.println(text);
    }
}
