/*
 * Runs on whatever executor it is posted to and reads the activity's channel only when run, so a
 * channel attached or cleared after construction is what counts. When a channel is present, it
 * sends "chatMessage" with the four stored strings under the keys order_id, title, body and
 * message_id. The same OrderNotificationTask is invoked either directly when the channel is null,
 * or later through ChatCallback when Dart answers with an error or not-implemented.
 */
package app.alerts;

import io.flutter.plugin.common.MethodChannel;

import com.garrinor.merchant.MainActivity;

import kotlin.Pair;
import kotlin.collections.MapsKt;

// Forwards a chat message over the activity's channel; reports failure when no channel is attached.
public final class ChatMessageTask implements Runnable {
    public final MainActivity activity;
    public final OrderNotificationTask callback;
    public final String orderId;
    public final String title;
    public final String body;
    public final String messageId;

    public ChatMessageTask(MainActivity activity, OrderNotificationTask callback, String orderId, String title, String body, String messageId) {
        this.activity = activity;
        this.callback = callback;
        this.orderId = orderId;
        this.title = title;
        this.body = body;
        this.messageId = messageId;
    }

    @Override
    public final void run() {
        // Both fields are copied to locals once, so the null test and the invokeMethod call use
        // the same channel reference.
        MethodChannel methodChannelWrapper = activity.channel;
        OrderNotificationTask alertCallback = this.callback;
        if (methodChannelWrapper == null) {
            alertCallback.invoke();
            return;
        }
        // Dart's reply is routed through ChatCallback, so a successful reply leaves the callback
        // uninvoked.
        methodChannelWrapper.invokeMethod("chatMessage",
            MapsKt.mapOf(
                new Pair("order_id", orderId),
                new Pair("title", title),
                new Pair("body", body),
                new Pair("message_id", messageId)
            ),
            new ChatCallback(alertCallback)
        );
    }
}
