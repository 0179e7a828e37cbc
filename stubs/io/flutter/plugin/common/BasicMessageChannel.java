// Stand-in for the Flutter engine's BasicMessageChannel, of which only its Reply is used: receives
// the other side's answer.
package io.flutter.plugin.common;

public final class BasicMessageChannel {
    private BasicMessageChannel() {}

    public interface Reply {
        void reply(Object reply);
    }
}
