// Stand-in for a Firebase components ComponentFactory: builds a component from its container.
package w4;

public interface d_2 {
    Object c(a6.h_2 container);
}
