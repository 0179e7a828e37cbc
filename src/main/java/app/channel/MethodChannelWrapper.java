package app.channel;

import messenger.ByteMessenger;

/**
 * The video channel under its second name; delegate is the channel that "progress" events are sent
 * on (this channel unless set otherwise).
 */
public class MethodChannelWrapper extends media.MethodChannelWrapper {
    public Object delegate = this;

    public MethodChannelWrapper(ByteMessenger messenger, String name) {
        super(messenger, name);
    }

    /** Sends method with arguments to the Dart side; reply (may be null) gets the answer. */
    public final void send(String method, Object arguments, u7.n_2 reply) {
        D(method, arguments, reply);
    }
}
