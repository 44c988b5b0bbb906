package testhost;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.zj.zjdsp.core.config.SdkConfig;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import adserver.AdServer;

/** The tests' host: the stand-in ad server on 127.0.0.1, and the main looper run as time passes. */
public final class Host {
    private static AdServer server;

    private Host() {
    }

    /** Starts the stand-in server once and points the engine's two server settings at it. */
    public static String server() throws Exception {
        if (server == null) {
            server = AdServer.start(0);
        }
        SdkConfig.adServer = server.baseUrl();
        SdkConfig.reportServer = server.baseUrl();
        return server.baseUrl();
    }

    /** What the server received so far: "event EVENT_SHOW ad=..." and "notice /notice/..." lines. */
    public static java.util.List<String> heard() {
        return server.heard;
    }

    /** Whether a line heard after the first from lines starts with start. */
    public static boolean heardSince(int from, String start) {
        return java.util.Arrays.stream(server.heard.toArray()).skip(from).anyMatch(l -> ((String) l).startsWith(start));
    }

    /** Runs the main looper 100 ms a step, letting background requests answer, until done or 10 s. */
    public static boolean await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(30);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        return done.getAsBoolean();
    }

    /** Lets ms of time pass on the main looper. */
    public static void pass(long ms) throws InterruptedException {
        for (long t = 0; t < ms; t += 100) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }
}
