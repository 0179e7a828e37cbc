// Stand-in for the Flutter engine's MethodChannel: a name on a messenger.
package n5;

import messenger.ByteMessenger;

public class t_2 {
    public final ByteMessenger messenger;
    public final String name;
    // Objects a subclass keeps for its work (Dispatcher reads them as an event store and a scheduler)
    public Object j_2;
    public Object k;

    public t_2(ByteMessenger messenger, String name) {
        this.messenger = messenger;
        this.name = name;
    }

    /** Sets the handler of calls from the Dart side; null removes it. */
    public final void U(u7.m_2 handler) {
        messenger.setMessageHandler(name, handler);
    }

    /** Invokes method on the Dart side; the answer goes to callback. */
    public final void D(String method, Object arguments, u7.n_2 callback) {
        messenger.invokeDart(name, method, arguments, callback);
    }

    /** Handles a call on this channel; a channel that handles none answers not implemented. */
    public void y(ra.c_2 call, a6.n_2 result) {
        result.a();
    }
}
