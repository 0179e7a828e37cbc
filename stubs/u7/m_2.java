// Stand-in for the Flutter engine's MethodCallHandler.
package u7;

public interface m_2 {
    void A(ra.c_2 call, a6.n_2 result);
}
