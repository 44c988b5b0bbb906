// Stands in for Flutter's io.flutter.plugin.common.BinaryMessenger (host): passes Java objects, not
// bytes, between the channels and the Dart side. The Dart side is Java code in the same JVM (the start,
// tests); it uses the public methods below. The channels register through the package-private ones.
package io.flutter.plugin.common;

import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BinaryMessenger {
    private final Map<String, MethodChannel.MethodCallHandler> methodHandlers = new HashMap<>();
    private final Map<String, EventChannel.StreamHandler> streamHandlers = new HashMap<>();
    private final Map<String, EventStream> streams = new HashMap<>();
    private DartListener dartListener;

    void setMethodCallHandler(String channel, MethodChannel.MethodCallHandler handler) {
        if (handler == null) {
            methodHandlers.remove(channel);
        } else {
            methodHandlers.put(channel, handler);
        }
    }

    void setStreamHandler(String channel, EventChannel.StreamHandler handler) {
        if (handler == null) {
            streamHandlers.remove(channel);
        } else {
            streamHandlers.put(channel, handler);
        }
    }

    /** A call from Java to Dart: the Dart side hears it. */
    void invokeFromJava(String channel, MethodCall call) {
        hear(channel, "invoke", call);
    }

    private void hear(String channel, String kind, Object value) {
        if (dartListener != null) {
            dartListener.heard(channel, kind, value);
        }
    }

    // ---- The Dart side ----

    /**
     * Hears what reaches Dart: kind "result" (value: the answered Reply), "event" (the event),
     * "end" (null), "invoke" (a MethodCall from Java).
     */
    public interface DartListener {
        void heard(String channel, String kind, Object value);
    }

    public void setDartListener(DartListener listener) {
        dartListener = listener;
    }

    /**
     * Calls a method on a channel. The Reply is answered now or later (pending until then); no handler
     * on the channel answers notImplemented, a throwing handler answers error "error".
     */
    public Reply callMethod(String channel, String method, Object arguments) {
        Reply reply = new Reply(channel);
        MethodChannel.MethodCallHandler handler = methodHandlers.get(channel);
        if (handler == null) {
            reply.notImplemented();
            return reply;
        }
        try {
            handler.onMethodCall(new MethodCall(method, arguments), reply);
        } catch (RuntimeException e) {
            Log.e("BinaryMessenger", "handler of " + channel + " threw", e);
            if (reply.kind == null) {
                reply.error("error", e.toString(), null);
            }
        }
        return reply;
    }

    /** Listens on an event channel (an open stream there is cancelled first); throws when it has no handler. */
    public EventStream listen(String channel, Object arguments) {
        EventChannel.StreamHandler handler = streamHandlers.get(channel);
        if (handler == null) {
            throw new IllegalStateException("no stream handler on " + channel);
        }
        cancel(channel, null);
        EventStream stream = new EventStream(channel);
        streams.put(channel, stream);
        handler.onListen(arguments, stream);
        return stream;
    }

    /** Stops listening: the open stream takes no more events and the handler's onCancel runs. */
    public void cancel(String channel, Object arguments) {
        EventStream stream = streams.remove(channel);
        EventChannel.StreamHandler handler = streamHandlers.get(channel);
        if (stream != null && !stream.ended) {
            stream.ended = true;
            if (handler != null) {
                handler.onCancel(arguments);
            }
        }
    }

    /** The answer to one callMethod. */
    public final class Reply implements MethodChannel.Result {
        private final String channel;
        /** null while pending, then "success", "error" or "notImplemented". */
        public String kind;
        /** The success value, or the error details. */
        public Object value;
        public String errorCode;
        public String errorMessage;

        private Reply(String channel) {
            this.channel = channel;
        }

        private void answer(String kind, Object value, String errorCode, String errorMessage) {
            if (this.kind != null) {
                throw new IllegalStateException("Reply already submitted");
            }
            this.kind = kind;
            this.value = value;
            this.errorCode = errorCode;
            this.errorMessage = errorMessage;
            hear(channel, "result", this);
        }

        @Override
        public void success(Object result) {
            answer("success", result, null, null);
        }

        @Override
        public void error(String errorCode, String errorMessage, Object errorDetails) {
            answer("error", errorDetails, errorCode, errorMessage);
        }

        @Override
        public void notImplemented() {
            answer("notImplemented", null, null, null);
        }

        @Override
        public String toString() {
            if (kind == null) {
                return "pending";
            }
            if (kind.equals("error")) {
                return "error " + errorCode + ": " + errorMessage + (value != null ? " " + value : "");
            }
            return kind.equals("success") ? "success " + value : kind;
        }
    }

    /** The events one listen receives, in order. */
    public final class EventStream implements EventChannel.EventSink {
        private final String channel;
        public final List<Object> events = new ArrayList<>();
        /** True after the end of stream or a cancel; later events are dropped. */
        public boolean ended;

        private EventStream(String channel) {
            this.channel = channel;
        }

        @Override
        public void success(Object event) {
            if (!ended) {
                events.add(event);
                hear(channel, "event", event);
            }
        }

        @Override
        public void endOfStream() {
            if (!ended) {
                ended = true;
                hear(channel, "end", null);
            }
        }
    }
}
