// Stand-in for the Flutter engine's MethodChannel result under a second name: the one reply object
// passed between the handlers.
package results;

public interface MethodResultCallback extends app.platform.MethodResultCallback {
}
