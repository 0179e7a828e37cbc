// Stand-in for Play services' LocationSettingsStates: h is GPS usable, i is network location usable.
package m3;

public class g_2 {
    public final boolean h;
    public final boolean i;

    public g_2(boolean gpsUsable, boolean networkUsable) {
        this.h = gpsUsable;
        this.i = networkUsable;
    }
}
