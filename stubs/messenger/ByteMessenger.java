// Stand-in for the Flutter engine's binary messenger: channels register a handler under their name.
// A Dart-side call (send) reaches that handler with a reply that records the answer; an app-side
// call to Dart (invokeDart) reaches a Dart handler registered here, or is answered not-implemented.
package messenger;

import io.flutter.plugin.common.MethodChannel;

import java.util.HashMap;
import java.util.Map;

public class ByteMessenger {
    private final Map<String, MethodChannel.MethodCallHandler> handlers = new HashMap<>();
    private final Map<String, MethodChannel.MethodCallHandler> dartHandlers = new HashMap<>();

    public synchronized void setMessageHandler(String channel, MethodChannel.MethodCallHandler handler) {
        if (handler == null) {
            handlers.remove(channel);
        } else {
            handlers.put(channel, handler);
        }
    }

    public synchronized MethodChannel.MethodCallHandler handler(String channel) {
        return handlers.get(channel);
    }

    /** Registers what the Dart side answers to calls the app makes on channel. */
    public synchronized void setDartHandler(String channel, MethodChannel.MethodCallHandler handler) {
        if (handler == null) {
            dartHandlers.remove(channel);
        } else {
            dartHandlers.put(channel, handler);
        }
    }

    /** A call from the Dart side; the reply records the answer, which may come later. */
    public Reply send(String channel, String method, Object arguments) {
        Reply reply = new Reply();
        MethodChannel.MethodCallHandler handler = handler(channel);
        if (handler == null) {
            reply.notImplemented();
        } else {
            handler.onMethodCall(new invocation.ChannelCall(method, arguments), reply);
        }
        return reply;
    }

    /** A call from the app to the Dart side. */
    public void invokeDart(String channel, String method, Object arguments, MethodChannel.Result callback) {
        MethodChannel.MethodCallHandler handler;
        synchronized (this) {
            handler = dartHandlers.get(channel);
        }
        Reply reply = new Reply();
        if (handler == null) {
            reply.notImplemented();
        } else {
            handler.onMethodCall(new invocation.ChannelCall(method, arguments), reply);
        }
        if (callback != null) {
            reply.forward(callback);
        }
    }

    /** Records one answer: success, error or not implemented. */
    public static final class Reply implements results.MethodResultCallback {
        public volatile boolean answered;
        public volatile boolean notImplemented;
        public volatile Object result;
        public volatile String errorCode;
        public volatile String errorMessage;
        public volatile Object errorDetails;
        private MethodChannel.Result target;

        @Override
        public synchronized void success(Object value) {
            finish();
            result = value;
            if (target != null) {
                target.success(value);
            }
        }

        @Override
        public synchronized void error(String code, String message, Object details) {
            finish();
            errorCode = code;
            errorMessage = message;
            errorDetails = details;
            if (target != null) {
                target.error(code, message, details);
            }
        }

        @Override
        public synchronized void notImplemented() {
            finish();
            notImplemented = true;
            if (target != null) {
                target.notImplemented();
            }
        }

        /** Hands this answer, now or when it comes, on to callback. */
        synchronized void forward(MethodChannel.Result callback) {
            target = callback;
            if (!answered) {
                return;
            }
            if (notImplemented) {
                callback.notImplemented();
            } else if (errorCode != null) {
                callback.error(errorCode, errorMessage, errorDetails);
            } else {
                callback.success(result);
            }
        }

        private void finish() {
            if (answered) {
                throw new IllegalStateException("Reply already submitted");
            }
            answered = true;
        }
    }
}
