// Stand-in for AndroidX DataStore's Data state: value, its hash code, and the version.
package androidx.datastore.core;

public final class Data extends State {
    public final Object value;
    public final int hashCode;

    public Data(Object value, int hashCode, int version) {
        super(version);
        this.value = value;
        this.hashCode = hashCode;
    }
}
