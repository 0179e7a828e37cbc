// Stand-in for the Flutter engine's method-call reply as handlers receive it (see u7.n_2).
package a6;

public interface n_2 extends app.platform.MethodResultCallback {
}
