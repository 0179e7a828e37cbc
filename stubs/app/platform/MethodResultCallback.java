// Stand-in for the Flutter engine's MethodChannel result under its readable names; one reply object
// answers under these names and as a(), b(), c().
package app.platform;

public interface MethodResultCallback extends u7.n_2 {
    void success(Object result);

    void error(String errorCode, String errorMessage, Object errorDetails);

    void notImplemented();

    @Override
    default void a() {
        notImplemented();
    }

    @Override
    default void b(Object result) {
        success(result);
    }

    @Override
    default void c(String errorCode, String errorMessage, Object errorDetails) {
        error(errorCode, errorMessage, errorDetails);
    }
}
