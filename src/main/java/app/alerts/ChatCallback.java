/*
 * Adapts a channel result to an OrderNotificationTask, whose invoke runs when the Dart side
 * reports an error or an unimplemented method; a success result triggers nothing.
 */
package app.alerts;

import io.flutter.plugin.common.MethodChannel;

public final class ChatCallback implements MethodChannel.Result {
    public final OrderNotificationTask callback;

    public ChatCallback(OrderNotificationTask callback) {
        this.callback = callback;
    }

    @Override
    public final void notImplemented() {
        this.callback.invoke();
    }

    @Override
    public final void success(Object result) {
    }

    @Override
    public final void error(String errorCode, String errorMessage, Object errorDetails) {
        // If errorCode is null, getClass throws NullPointerException here, before the callback is
        // invoked.
        errorCode.getClass();
        this.callback.invoke();
    }
}
