// Stand-in for Play services' LocationSettingsResult: i is the settings states (null when unknown).
package m3;

public class f_2 {
    public final g_2 i;

    public f_2(g_2 states) {
        this.i = states;
    }
}
