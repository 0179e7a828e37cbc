// Stand-in for the Flutter engine's MethodCall as the printer channel reads it (method, argument).
package invocation;

public class ChannelCall extends calls.MethodCall {
    public final String method;

    public ChannelCall(String method, Object arguments) {
        super(method, arguments);
        this.method = method;
    }

    public final Object argument(String key) {
        return D(key);
    }
}
