/*
 * Binds and unbinds services through a Context and keeps a process-wide map of the plain
 * ServiceConnection objects it has bound. getInstance lazily creates the one shared tracker. bind
 * refuses a target whose package is stopped. It records a plain connection before binding and
 * drops that record if binding fails or throws; ServiceConnectionWrapper instances are never
 * recorded. unbind unbinds the recorded connection and removes its entry.
 */
package app.connection;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;

import wrappers.ContextHolder;

import java.util.NoSuchElementException;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;

import common.Checks;
import common.ServiceConnectionWrapper;

public final class ConnectionTracker {
    public static final Object lock = new Object();
    public static volatile ConnectionTracker instance;
    public final ConcurrentHashMap<ServiceConnection, ServiceConnection> connections = new ConcurrentHashMap<>();

    /**
     * Double-checked locking: the volatile field makes the instance built inside the lock visible
     * to threads that skip the lock.
     */
    public static ConnectionTracker getInstance() {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new ConnectionTracker();
                }
            }
        }
        ConnectionTracker current = instance;
        Checks.checkNotNull(current);
        return current;
    }

    public final void unbind(Context context, ServiceConnection serviceConnection) {
        // Wrapped connections and connections never recorded here are unbound directly, and the
        // three listed exception types are ignored.
        if ((serviceConnection instanceof ServiceConnectionWrapper) || !this.connections.containsKey(serviceConnection)) {
            try {
                context.unbindService(serviceConnection);
                return;
            } catch (IllegalArgumentException | IllegalStateException | NoSuchElementException ignored) {
                return;
            }
        }
        try {
            // The recorded entry is removed whether unbinding succeeds, fails with an ignored
            // exception or throws something else.
            context.unbindService((ServiceConnection) this.connections.get(serviceConnection));
        } catch (IllegalArgumentException | IllegalStateException | NoSuchElementException ignored) {
        } catch (Throwable e) {
            this.connections.remove(serviceConnection);
            throw e;
        }
        this.connections.remove(serviceConnection);
    }

    public final boolean bind(Context context, String callerName, Intent intent, ServiceConnection serviceConnection, int flags, Executor executor) {
        ComponentName component = intent.getComponent();
        if (component != null) {
            String packageName = component.getPackageName();
            "com.google.android.gms".equals(packageName);
            boolean stopped;
            try {
                // A package whose FLAG_STOPPED bit is set is refused before any binding; an
                // unknown package counts as not stopped, and binding goes ahead.
                stopped = (ContextHolder.wrap(context).context.getPackageManager().getApplicationInfo(packageName, 0).flags & ApplicationInfo.FLAG_STOPPED) != 0;
            } catch (PackageManager.NameNotFoundException ignored) {
                stopped = false;
            }
            if (stopped) {
                Log.w("ConnectionTracker", "Attempted to bind to a service in a STOPPED package.");
                return false;
            }
        }
        boolean bound;
        if (!(serviceConnection instanceof ServiceConnectionWrapper)) {
            // The connection is recorded before binding so unbind can find it; a warning is logged
            // when an equal but distinct connection is already recorded.
            ServiceConnection putIfAbsent = (ServiceConnection) this.connections.putIfAbsent(serviceConnection, serviceConnection);
            if (putIfAbsent != null && serviceConnection != putIfAbsent) {
                Log.w("ConnectionTracker", String.format("Duplicate binding with the same ServiceConnection: %s, %s, %s.", new Object[]{serviceConnection, callerName, intent.getAction()}));
            }
            if (executor == null) {
                executor = null;
            }
            try {
                // The Executor overload of bindService exists only from API 29, so older versions,
                // or a null executor, use the three-argument overload.
                if (Build.VERSION.SDK_INT >= 29 && executor != null) {
                    bound = context.bindService(intent, flags, executor, serviceConnection);
                } else {
                    bound = context.bindService(intent, serviceConnection, flags);
                }
            } catch (Throwable e) {
                // The entry is dropped when binding throws or returns false, so failed binds are
                // not tracked.
                this.connections.remove(serviceConnection, serviceConnection);
                throw e;
            }
            if (!bound) {
                this.connections.remove(serviceConnection, serviceConnection);
                return false;
            }
        } else {
            if (executor == null) {
                executor = null;
            }
            // Wrapped connections are bound the same way but never recorded.
            if (Build.VERSION.SDK_INT >= 29 && executor != null) {
                bound = context.bindService(intent, flags, executor, serviceConnection);
            } else {
                bound = context.bindService(intent, serviceConnection, flags);
            }
        }
        return bound;
    }
}
