// Stand-in for the Flutter engine's MethodCall under its readable name.
package calls;

public class MethodCall extends ra.c_2 {
    public MethodCall(String method, Object arguments) {
        super(method, arguments);
    }
}
