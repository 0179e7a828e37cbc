// Stand-in for Google datatransport's CCT backend: decorates events with device facts.
package app.backendimpl;

import android.os.Build;

import app.backends.Backend;
import app.transport.EventRecord;

public class DefaultBackend implements Backend {
    @Override
    public EventRecord decorate(EventRecord event) {
        return event
                .withMetadata("sdk-version", String.valueOf(Build.VERSION.SDK_INT))
                .withMetadata("model", String.valueOf(Build.MODEL))
                .withMetadata("manufacturer", String.valueOf(Build.MANUFACTURER));
    }
}
