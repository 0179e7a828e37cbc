// Stand-in for Play services' internal ServiceConnection wrapper: forwards to the wrapped connection.
package common;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

public class ServiceConnectionWrapper implements ServiceConnection {
    public final ServiceConnection delegate;

    public ServiceConnectionWrapper(ServiceConnection delegate) {
        this.delegate = delegate;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        delegate.onServiceConnected(name, service);
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        delegate.onServiceDisconnected(name);
    }
}
