// Stand-in for AndroidX KeyEventDispatcher.Component: the host's own key dispatch.
package keys;

import android.view.KeyEvent;

public interface KeyEventComponent {
    boolean superDispatchKeyEvent(KeyEvent event);
}
