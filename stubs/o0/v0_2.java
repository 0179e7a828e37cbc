// Stand-in for DataStore's State: what the store holds now; a is its version.
package o0;

public abstract class v0_2 {
    public final int a;

    protected v0_2(int version) {
        this.a = version;
    }
}
