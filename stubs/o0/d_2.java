// Stand-in for DataStore's Data state: b is the value, c its hash code, a the version.
package o0;

public final class d_2 extends v0_2 {
    public final Object b;
    public final int c;

    public d_2(Object value, int hashCode, int version) {
        super(version);
        this.b = value;
        this.c = hashCode;
    }
}
