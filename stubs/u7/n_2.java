// Stand-in for the Flutter engine's method-call reply: a() not implemented, b() success, c() error.
package u7;

public interface n_2 {
    void a();

    void b(Object result);

    void c(String errorCode, String errorMessage, Object errorDetails);
}
