// Stand-in for a DataStore state that only records the version of the data it stands for (the
// state an update message carries in place of the data it was asked against).
package o0;

public final class n0_2 extends v0_2 {
    public n0_2(int version) {
        super(version);
    }
}
