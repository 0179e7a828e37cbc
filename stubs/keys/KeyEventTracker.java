// Stand-in for AndroidX ViewCompat's UnhandledKeyEventManager state, kept in a view tag: views
// with listeners, keys captured by a view until released, and the last event seen.
package keys;

import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.View;

import java.lang.ref.WeakReference;
import java.util.WeakHashMap;

public class KeyEventTracker {
    public WeakHashMap<View, Boolean> trackedViews;
    public SparseArray<WeakReference<View>> capturedKeys;
    public WeakReference<KeyEvent> lastKeyEvent;
}
