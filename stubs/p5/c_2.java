// Stand-in for a library wrapper class: i is the object it wraps.
package p5;

public class c_2 {
    public final Object i;

    public c_2(Object wrapped) {
        this.i = wrapped;
    }
}
