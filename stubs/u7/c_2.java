// Stand-in for the Flutter engine's BasicMessageChannel reply: receives the other side's answer.
package u7;

public interface c_2 {
    void v(Object reply);
}
