// Stand-in for AndroidX Fragment's State.from(View): the state a view is in now.
package app.effects;

import android.view.View;

public final class ViewStates {
    private ViewStates() {}

    /** A fully transparent visible view counts as INVISIBLE. */
    public static ViewState fromView(View view) {
        if (view.getAlpha() == 0f && view.getVisibility() == View.VISIBLE) {
            return ViewState.INVISIBLE;
        }
        return fromVisibility(view.getVisibility());
    }

    public static ViewState fromVisibility(int visibility) {
        switch (visibility) {
            case View.VISIBLE:
                return ViewState.VISIBLE;
            case View.INVISIBLE:
                return ViewState.INVISIBLE;
            case View.GONE:
                return ViewState.GONE;
            default:
                throw new IllegalArgumentException("Unknown visibility " + visibility);
        }
    }
}
