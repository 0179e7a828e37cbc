// Stand-in for the Flutter engine's key event response handler: told whether the framework handled a key.
package b2;

public interface c_2 {
    void e(boolean handled);
}
