// Stand-in for the Flutter engine's MethodChannel under its readable name.
package channel;

import io.flutter.plugin.common.MethodChannel;

public class MethodChannelWrapper extends MethodChannel {
    public MethodChannelWrapper(messenger.ByteMessenger messenger, String name) {
        super(messenger, name);
    }
}
