// Stand-in for the Flutter engine's KeyEventChannel, of which only its EventResponseHandler is used:
// told whether the framework handled a key.
package io.flutter.embedding.engine.systemchannels;

public final class KeyEventChannel {
    private KeyEventChannel() {}

    public interface EventResponseHandler {
        void onFrameworkResponse(boolean isEventHandled);
    }
}
