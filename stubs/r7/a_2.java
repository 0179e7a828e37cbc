// Stand-in for the Flutter engine's ActivityAware plugin interface.
package r7;

public interface a_2 {
    void onAttachedToActivity(b_2 binding);

    void onDetachedFromActivityForConfigChanges();

    void onReattachedToActivityForConfigChanges(b_2 binding);

    void onDetachedFromActivity();
}
