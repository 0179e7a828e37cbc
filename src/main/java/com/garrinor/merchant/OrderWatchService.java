package com.garrinor.merchant;

import io.flutter.plugin.common.MethodChannel;

import android.app.Service;
import android.content.Intent;
import android.content.pm.ServiceInfo;
import android.os.Build;
import android.os.IBinder;

import app.compat.params.DeviceBridge;
import app.garrinor.plugin.PluginSupport;

import engine.FlutterEngineLauncher;

import shared.WatchNotifications;

/**
 * Keeps the app watching for orders while no screen is open: a foreground service (notification
 * 2849) that runs its own engine, on which garrinor/device is answered without an activity
 * (DeviceBridge kind 1).
 */
public class OrderWatchService extends Service {
    /** True from onCreate until onDestroy. */
    public static volatile boolean running;

    private FlutterEngineLauncher engine;
    private MethodChannel deviceChannel;

    @Override
    public void onCreate() {
        super.onCreate();
        running = true;
        goForeground();
        engine = new FlutterEngineLauncher(this);
        PluginSupport.registerGeneratedPlugins(engine);
        deviceChannel = new MethodChannel(engine.messenger, "garrinor/device");
        deviceChannel.setMethodCallHandler(new DeviceBridge(this, 1));
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A restart by the system (null intent) after the watch was switched off ends the service.
        if (intent == null && !getSharedPreferences("garrinor_push", MODE_PRIVATE).getBoolean("watch_enabled", false)) {
            stopSelf(startId);
            return START_NOT_STICKY;
        }
        goForeground();
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        running = false;
        if (deviceChannel != null) {
            deviceChannel.setMethodCallHandler(null);
            deviceChannel = null;
        }
        if (engine != null) {
            engine.destroy();
            engine = null;
        }
        stopForeground(STOP_FOREGROUND_REMOVE);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /** The engine this service runs, null once destroyed. */
    public FlutterEngineLauncher getEngine() {
        return engine;
    }

    private void goForeground() {
        if (Build.VERSION.SDK_INT >= 29) {
            // The service types come from the manifest declaration.
            startForeground(WatchNotifications.NOTIFICATION_ID, WatchNotifications.buildNotification(this),
                    ServiceInfo.FOREGROUND_SERVICE_TYPE_MANIFEST);
        } else {
            startForeground(WatchNotifications.NOTIFICATION_ID, WatchNotifications.buildNotification(this));
        }
    }
}
