// Stand-in for the Flutter engine's MethodChannel result: the one reply object passed between the
// handlers answers under every name (a/b/c and success/error/notImplemented).
package results;

public interface MethodResultCallback extends a6.n_2 {
}
