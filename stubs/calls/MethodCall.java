// Stand-in for the Flutter engine's MethodCall under a second name.
package calls;

public class MethodCall extends io.flutter.plugin.common.MethodCall {
    public MethodCall(String method, Object arguments) {
        super(method, arguments);
    }
}
