// Stand-in for a plugin's result holder: value is the reply it answers through.
package plugin;

public class MethodResultCallback implements results.MethodResultCallback {
    public final Object value;

    public MethodResultCallback(Object value) {
        this.value = value;
    }

    @Override
    public void success(Object result) {
        ((u7.n_2) value).b(result);
    }

    @Override
    public void error(String errorCode, String errorMessage, Object errorDetails) {
        ((u7.n_2) value).c(errorCode, errorMessage, errorDetails);
    }

    @Override
    public void notImplemented() {
        ((u7.n_2) value).a();
    }
}
