// Stand-in for DataStore's UnInitialized state: nothing read yet.
package o0;

public final class w0_2 extends v0_2 {
    public static final w0_2 INSTANCE = new w0_2();

    private w0_2() {
        super(-1);
    }
}
