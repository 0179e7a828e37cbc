// Stand-in for the Flutter engine's FlutterPlugin and the binding it is attached with.
package io.flutter.embedding.engine.plugins;

import android.content.Context;

import engine.FlutterEngineLauncher;
import messenger.ByteMessenger;

public interface FlutterPlugin {
    void onAttachedToEngine(FlutterPluginBinding binding);

    void onDetachedFromEngine(FlutterPluginBinding binding);

    /** The application context and the engine's messenger. */
    class FlutterPluginBinding {
        private final Context applicationContext;
        private final ByteMessenger binaryMessenger;

        public FlutterPluginBinding(Context context, FlutterEngineLauncher engine) {
            this.applicationContext = context;
            this.binaryMessenger = engine.messenger;
        }

        public Context getApplicationContext() {
            return applicationContext;
        }

        public ByteMessenger getBinaryMessenger() {
            return binaryMessenger;
        }
    }
}
