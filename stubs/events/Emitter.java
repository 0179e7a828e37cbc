// Stand-in for an event emitter: holds its latest value and tells listeners on its dispatcher.
package events;

import android.os.Handler;

public class Emitter {
    public final Handler dispatcher;
    public volatile Object value;

    public Emitter(Handler dispatcher) {
        this.dispatcher = dispatcher;
    }
}
