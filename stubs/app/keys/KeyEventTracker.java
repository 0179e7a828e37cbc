// Stand-in for the Flutter embedding's per-event key state: how many responders still have to answer
// for event, and whether one of them handled it.
package app.keys;

import android.view.KeyEvent;

import app.platform.KeyDispatcher;

public final class KeyEventTracker {
    public final KeyEvent event;
    public final KeyDispatcher dispatcher;
    public int remaining;
    public boolean handled;

    public KeyEventTracker(KeyEvent event, KeyDispatcher dispatcher, int responders) {
        this.event = event;
        this.dispatcher = dispatcher;
        this.remaining = responders;
    }
}
