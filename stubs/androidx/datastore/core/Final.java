// Stand-in for AndroidX DataStore's Final state: the store is closed (finalException is why, may
// be null).
package androidx.datastore.core;

public final class Final extends State {
    public final Throwable finalException;

    public Final(Throwable finalException) {
        super(Integer.MAX_VALUE);
        this.finalException = finalException;
    }
}
