// Stand-in for the Flutter engine's FlutterPluginBinding: a is the application context, b the
// engine, c its messenger.
package q7;

public class a_2 {
    public final android.content.Context a;
    public final engine.FlutterEngineLauncher b;
    public final messenger.ByteMessenger c;

    public a_2(android.content.Context context, engine.FlutterEngineLauncher engine) {
        this.a = context;
        this.b = engine;
        this.c = engine.messenger;
    }
}
