// Stand-in for AndroidX DataStore's ReadException state: reading the store failed with
// readException.
package androidx.datastore.core;

public final class ReadException extends State {
    public final Throwable readException;

    public ReadException(Throwable readException, int version) {
        super(version);
        this.readException = readException;
    }
}
