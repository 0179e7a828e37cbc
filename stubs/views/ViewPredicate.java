// Stand-in for a view-tree test: true for the views it looks for.
package views;

import android.view.View;

public interface ViewPredicate {
    boolean matches(View view);
}
