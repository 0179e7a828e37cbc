// Stand-in for AndroidX ViewCompat's unhandled key dispatch before API 28: offers the event to the
// View.OnUnhandledKeyEventListener lists kept in view tags, deepest views first.
package keys;

import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.garrinor.merchant.R;

import java.lang.ref.WeakReference;
import java.util.List;

public final class ViewTagStore {
    private ViewTagStore() {
    }

    /**
     * True when a listener under root handled the event. A handled key-down is captured in root's
     * KeyEventTracker for that view until the key is released.
     */
    public static boolean dispatchUnhandledKey(View root, KeyEvent event) {
        if (root == null) {
            return false;
        }
        View handler = dispatchInOrder(root, event);
        if (handler != null && event.getAction() == KeyEvent.ACTION_DOWN) {
            KeyEventTracker tracker = (KeyEventTracker) root.getTag(R.id.tag_unhandled_key_event_manager);
            if (tracker == null) {
                tracker = new KeyEventTracker();
                root.setTag(R.id.tag_unhandled_key_event_manager, tracker);
            }
            if (tracker.capturedKeys == null) {
                tracker.capturedKeys = new SparseArray<>();
            }
            tracker.capturedKeys.put(event.getKeyCode(), new WeakReference<>(handler));
        }
        return handler != null;
    }

    private static View dispatchInOrder(View view, KeyEvent event) {
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                View handler = dispatchInOrder(group.getChildAt(i), event);
                if (handler != null) {
                    return handler;
                }
            }
        }
        Object tag = view.getTag(R.id.tag_unhandled_key_listeners);
        if (tag instanceof List) {
            List<?> listeners = (List<?>) tag;
            // The newest listener is asked first.
            for (int i = listeners.size() - 1; i >= 0; i--) {
                Object listener = listeners.get(i);
                if (listener instanceof View.OnUnhandledKeyEventListener
                        && ((View.OnUnhandledKeyEventListener) listener).onUnhandledKeyEvent(view, event)) {
                    return view;
                }
            }
        }
        return null;
    }
}
