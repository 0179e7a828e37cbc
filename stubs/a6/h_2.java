// Stand-in for a Firebase components ComponentContainer (the lookup a component factory is given).
package a6;

public interface h_2 {
}
