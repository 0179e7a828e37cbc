/*
 * Base for small property holders whose meaning depends on kind: kind 1 holds an Integer starting
 * at 0, kind 2 starts with no value, kind 3 wraps a ViewOperation, and any other kind holds an
 * insertion-ordered map.
 */
package app.observable;

import android.view.View;

import java.util.LinkedHashMap;

import app.channel.MethodChannelWrapper;
import app.effects.ViewOperation;
import app.effects.ViewState;
import app.effects.ViewStates;

public abstract class PropertyBase {

    public final int kind;

    public Object value;

    @Override
    public String toString() {
        switch (this.kind) {
            case 1:
                return "ObservableProperty(value=" + ((Integer) this.value) + ")";
            default:
                return super.toString();
        }
    }

    public PropertyBase(ViewOperation operation) {
        this.kind = 3;
        operation.getClass();
        this.value = operation;
    }

    public abstract void applyTo(MethodChannelWrapper methodChannelWrapper);

    public abstract String describe();

    public PropertyBase(int i) {
        this.kind = i;
        switch (i) {
            case 1:
                this.value = 0;
                return;
            case 2:
                return;
            default:
                this.value = new LinkedHashMap<>();
                return;
        }
    }

    /**
     * Meaningful only for kind 3. It returns true when the view's current state already equals the
     * operation's final state, or when neither state is VISIBLE. E.g. GONE to INVISIBLE gives
     * true, VISIBLE to GONE gives false, and a missing view with a VISIBLE final state gives
     * false.
     */
    public boolean isVisibilityUnchanged() {
        ViewOperation operation = (ViewOperation) this.value;
        View view = operation.target.view;
        ViewState currentState = view != null ? ViewStates.fromView(view) : null;
        ViewState finalState = operation.finalState;
        return currentState == finalState || !(currentState == ViewState.VISIBLE || finalState == ViewState.VISIBLE);
    }
}
