// Stand-in for DataStore's Final state: the store is closed (b is why, may be null).
package o0;

public final class l0_2 extends v0_2 {
    public final Throwable b;

    public l0_2(Throwable finalException) {
        super(Integer.MAX_VALUE);
        this.b = finalException;
    }
}
