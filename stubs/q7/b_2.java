// Stand-in for the Flutter engine's FlutterPlugin.
package q7;

public interface b_2 {
    void onAttachedToEngine(a_2 binding);

    void onDetachedFromEngine(a_2 binding);
}
