// Stand-in for DataStore's ReadException state: reading the store failed with b.
package o0;

public final class o0_2 extends v0_2 {
    public final Throwable b;

    public o0_2(Throwable readException, int version) {
        super(version);
        this.b = readException;
    }
}
