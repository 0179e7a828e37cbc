// Stand-in for the Flutter engine's ActivityPluginBinding.
package r7;

public interface b_2 {
}
