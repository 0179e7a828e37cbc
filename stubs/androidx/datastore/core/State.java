// Stand-in for AndroidX DataStore's State: what the store holds now, with its version.
package androidx.datastore.core;

public abstract class State {
    public final int version;

    protected State(int version) {
        this.version = version;
    }
}
