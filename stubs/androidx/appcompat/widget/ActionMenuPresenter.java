// Stand-in for AppCompat's ActionMenuPresenter: showOverflowMenu() opens the overflow menu once until
// it is closed.
package androidx.appcompat.widget;

public class ActionMenuPresenter {
    public boolean overflowShown;

    /** Shows the overflow menu; false when it is already showing. */
    public boolean showOverflowMenu() {
        if (overflowShown) {
            return false;
        }
        overflowShown = true;
        return true;
    }
}
