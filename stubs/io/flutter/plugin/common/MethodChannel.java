// Stand-in for the Flutter engine's MethodChannel: a name on a messenger, with the handler and
// reply types of its calls.
package io.flutter.plugin.common;

import messenger.ByteMessenger;

public class MethodChannel {
    public final ByteMessenger messenger;
    public final String name;

    public MethodChannel(ByteMessenger messenger, String name) {
        this.messenger = messenger;
        this.name = name;
    }

    /** Sets the handler of calls from the Dart side; null removes it. */
    public final void setMethodCallHandler(MethodCallHandler handler) {
        messenger.setMessageHandler(name, handler);
    }

    /** Invokes method on the Dart side; the answer goes to callback. */
    public final void invokeMethod(String method, Object arguments, Result callback) {
        messenger.invokeDart(name, method, arguments, callback);
    }

    /** Handles a call on this channel; a channel that handles none answers not implemented. */
    public void onMethodCall(MethodCall call, Result result) {
        result.notImplemented();
    }

    /** The reply to one method call. */
    public interface Result {
        void success(Object result);

        void error(String errorCode, String errorMessage, Object errorDetails);

        void notImplemented();
    }

    /** Handles the calls made on a channel. */
    public interface MethodCallHandler {
        void onMethodCall(MethodCall call, Result result);
    }
}
