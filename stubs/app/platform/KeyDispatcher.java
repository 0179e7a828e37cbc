// Stand-in for the Flutter embedding's keyboard manager: sends a key event no responder handled back
// to the view hierarchy, remembering it so it is not handed to the responders again.
package app.platform;

import android.view.KeyEvent;
import android.view.View;

import java.util.HashSet;
import java.util.Set;

public class KeyDispatcher {
    public final View view;
    public final Set<KeyEvent> redispatched = new HashSet<>();

    public KeyDispatcher(View view) {
        this.view = view;
    }

    public void redispatch(KeyEvent event) {
        redispatched.add(event);
        view.getRootView().dispatchKeyEvent(event);
    }
}
