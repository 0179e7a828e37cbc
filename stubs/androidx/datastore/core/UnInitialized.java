// Stand-in for AndroidX DataStore's UnInitialized state: nothing read yet.
package androidx.datastore.core;

public final class UnInitialized extends State {
    public static final UnInitialized INSTANCE = new UnInitialized();

    private UnInitialized() {
        super(-1);
    }
}
