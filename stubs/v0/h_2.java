// Stand-in for a library holder class: a carries one object for a callback.
package v0;

public class h_2 {
    public final Object a;

    public h_2(Object a) {
        this.a = a;
    }
}
