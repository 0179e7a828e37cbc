// Stand-in for AndroidX Fragment's special-effects operation state (what a view ends as).
package app.effects;

public enum ViewState {
    REMOVED,
    VISIBLE,
    GONE,
    INVISIBLE
}
