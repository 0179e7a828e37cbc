// Stand-in for the runnable that hands an emitter's current value to a listener.
package callback;

import events.Emitter;

public class ResultAdapter implements Runnable {
    public final ResultListener listener;
    public final Emitter emitter;

    public ResultAdapter(ResultListener listener, Emitter emitter) {
        this.listener = listener;
        this.emitter = emitter;
    }

    @Override
    public void run() {
        listener.onResult(emitter.value);
    }
}
