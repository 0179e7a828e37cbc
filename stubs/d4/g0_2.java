// Stand-in for a library helper class of failure calls: h throws a RuntimeException with the message.
package d4;

public class g0_2 {
    public static void h(String message) {
        throw new RuntimeException(message);
    }
}
