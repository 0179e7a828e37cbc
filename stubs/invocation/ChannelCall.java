// Stand-in for the Flutter engine's MethodCall as the printer channel reads it (method, argument).
package invocation;

public class ChannelCall extends calls.MethodCall {
    public ChannelCall(String method, Object arguments) {
        super(method, arguments);
    }
}
