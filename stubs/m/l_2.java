// Stand-in for AppCompat's ActionMenuPresenter: l() opens the overflow menu once until it is closed.
package m;

public class l_2 {
    public boolean overflowShown;

    /** Shows the overflow menu; false when it is already showing. */
    public boolean l() {
        if (overflowShown) {
            return false;
        }
        overflowShown = true;
        return true;
    }
}
