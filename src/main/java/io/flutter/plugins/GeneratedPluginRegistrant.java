package io.flutter.plugins;

import app.compat.params.LaunchIntroPlugin;
import engine.FlutterEngineLauncher;

/** Registers the plugins the app is built with on an engine. */
public final class GeneratedPluginRegistrant {
    public static void registerWith(FlutterEngineLauncher flutterEngine) {
        flutterEngine.add(new LaunchIntroPlugin());
    }
}
