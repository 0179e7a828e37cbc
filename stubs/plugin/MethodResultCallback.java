// Stand-in for a plugin's result holder: value is the reply it answers through.
package plugin;

import io.flutter.plugin.common.MethodChannel;

public class MethodResultCallback implements results.MethodResultCallback {
    public final Object value;

    public MethodResultCallback(Object value) {
        this.value = value;
    }

    @Override
    public void success(Object result) {
        ((MethodChannel.Result) value).success(result);
    }

    @Override
    public void error(String errorCode, String errorMessage, Object errorDetails) {
        ((MethodChannel.Result) value).error(errorCode, errorMessage, errorDetails);
    }

    @Override
    public void notImplemented() {
        ((MethodChannel.Result) value).notImplemented();
    }
}
