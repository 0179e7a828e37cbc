// Stand-in for a view predicate of an AndroidX testing/view helper: true when the view matches.
package d8;

import android.view.View;

public interface b_2 {
    boolean d(View view);
}
