// Stand-in for Gson's ObjectConstructor: makes a new instance.
package t5;

public interface q_2 {
    Object f();
}
