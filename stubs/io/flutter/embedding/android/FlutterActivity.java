// Stand-in for the Flutter embedding's FlutterActivity (the Flutter host can't run here): it
// creates the engine, registers the generated plugins, lets the subclass add its channels, and
// attaches activity-aware plugins to this activity.
package io.flutter.embedding.android;

import android.app.Activity;
import android.os.Bundle;

import app.garrinor.plugin.PluginSupport;
import engine.FlutterEngineLauncher;

public class FlutterActivity extends Activity {
    private FlutterEngineLauncher flutterEngine;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        flutterEngine = new FlutterEngineLauncher(this);
        PluginSupport.registerGeneratedPlugins(flutterEngine);
        configureFlutterEngine(flutterEngine);
        flutterEngine.attachToActivity(this);
    }

    public void configureFlutterEngine(FlutterEngineLauncher engine) {
    }

    public FlutterEngineLauncher getFlutterEngine() {
        return flutterEngine;
    }

    @Override
    protected void onDestroy() {
        if (flutterEngine != null) {
            flutterEngine.destroy();
        }
        super.onDestroy();
    }
}
