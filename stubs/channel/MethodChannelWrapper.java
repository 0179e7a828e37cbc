// Stand-in for the Flutter engine's MethodChannel under its readable name.
package channel;

public class MethodChannelWrapper extends n5.t_2 {
    public MethodChannelWrapper(messenger.ByteMessenger messenger, String name) {
        super(messenger, name);
    }

    public final void setMethodCallHandler(u7.m_2 handler) {
        U(handler);
    }
}
