// Stand-in for Play services' LocationSettingsResponse: a is the result it wraps.
package m3;

public class e_2 {
    public final f_2 a;

    public e_2(f_2 result) {
        this.a = result;
    }
}
