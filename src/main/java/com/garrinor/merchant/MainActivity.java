/*
 * The Flutter host screen sets up the garrinor/device and garrinor/video method channels and
 * answers the device calls that need an activity. Static volatile flags record whether the screen
 * is started or resumed, and a weak reference records the latest created or resumed instance. An
 * order id taken from the launching or a later intent is kept until the Dart side collects it once
 * with consumeLaunchOrder. A looping alarm sound plays while PluginSupport.alerting is set and
 * alertSuppressed is clear, and it is rechecked on alertStart and alertStop.
 */
package com.garrinor.merchant;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import android.content.Context;
import android.content.Intent;
import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.PowerManager;
import android.util.Log;
import android.view.WindowManager;

import app.alerts.Dispatcher;
import app.alerts.OverlayManager;
import app.alerts.PermissionState;
import app.device.DeviceHelper;
import app.garrinor.plugin.PluginSupport;
import app.task.ActivityTask;
import app.task.DispatchTask;
import engine.FlutterEngineLauncher;
import io.flutter.embedding.android.FlutterActivity;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

/** The Flutter host screen: registers the app's channels and answers the calls that need it. */
public class MainActivity extends FlutterActivity {
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
    /** True between onStart and onStop. */
    public static volatile boolean isInForeground;
    /** True between onResume and onPause. */
    public static volatile boolean resumed;
    /** Set when the alerts were silenced outside the app; the in-app sound stays off until alertStop. */
    public static volatile boolean alertSuppressed;
    /**
     * Set in onCreate and again on each resume, so it points at the screen most recently shown.
     * onDestroy clears it only while it still points at this instance, so a closing older screen
     * leaves a newer one in place.
     */
    public static volatile Reference<MainActivity> activeInstance;

    /** The garrinor/device channel; the Dart side hears "chatMessage" on it. */
    public MethodChannel channel;
    public PermissionState permissionState;
    /**
     * Pending until consumeLaunchOrder hands it out; launchChat belongs to the same order.
     */
    private String launchOrderId;
    private boolean launchChat;
    /**
     * Non-null only while the alert sound is playing; stopAlertSound releases it and sets it back
     * to null.
     */
    private MediaPlayer alertPlayer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activeInstance = new WeakReference<>(this);
        readLaunchOrder(getIntent());
    }

    @Override
    public void configureFlutterEngine(FlutterEngineLauncher engine) {
        channel = new MethodChannel(engine.messenger, "garrinor/device");
        channel.setMethodCallHandler(new Dispatcher(0, this));
        permissionState = new PermissionState(this, engine.messenger);
        app.channel.MethodChannelWrapper video = new app.channel.MethodChannelWrapper(engine.messenger, "garrinor/video");
        video.setMethodCallHandler(new Dispatcher(2, video));
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        readLaunchOrder(intent);
    }

    private void readLaunchOrder(Intent intent) {
        // Only an intent that carries an order id replaces the pending order. An intent without
        // one leaves an earlier, not yet collected order in place. The chat flag defaults to
        // false.
        String orderId = intent == null ? null : intent.getStringExtra("com.garrinor.merchant.ORDER_ID");
        if (orderId != null) {
            launchOrderId = orderId;
            launchChat = intent.getBooleanExtra("com.garrinor.merchant.CHAT", false);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        isInForeground = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        resumed = true;
        // Posted, so the task runs on the main thread after onResume has returned.
        mainHandler.post(new ActivityTask(3));
        activeInstance = new WeakReference<>(this);
    }

    @Override
    protected void onPause() {
        resumed = false;
        // resumed is already false by the time the posted refresh runs.
        OverlayManager.postRefresh(this);
        super.onPause();
    }

    @Override
    protected void onStop() {
        isInForeground = false;
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // Releases the player, so a destroyed screen leaves no sound playing.
        stopAlertSound();
        if (activeInstance != null && activeInstance.get() == this) {
            activeInstance = null;
        }
        channel = null;
        super.onDestroy();
    }

    /** Answers the garrinor/device calls that need this screen. */
    public void handleMethodCall(MethodCall call, MethodChannel.Result result) {
        switch (call.method) {
            case "openSetupItem":
                result.success(DeviceHelper.openSetupItem(this, (String) call.argument("code")));
                return;
            case "testAlert": {
                PowerManager pm = getSystemService(PowerManager.class);
                // With a timeout, the lock is released after 10 seconds at the latest, even if the
                // worker thread never releases it. The call is answered at once, before the
                // thread's work is done.
                PowerManager.WakeLock lock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "garrinor:test-alert");
                lock.acquire(10_000L);
                new Thread(new DispatchTask(this, lock, getApplicationContext()), "test-alert").start();
                result.success(Boolean.TRUE);
                return;
            }
            case "alertStart":
                PluginSupport.alerting = true;
                updateAlertSound();
                result.success(null);
                return;
            case "alertStop":
                PluginSupport.alerting = false;
                // alertStop also clears the outside silencing, so the next alertStart can sound
                // again.
                alertSuppressed = false;
                updateAlertSound();
                result.success(null);
                return;
            case "keepScreenOn":
                // Only a Boolean true keeps the screen on; false, null or any other argument
                // clears the flag.
                if (Boolean.TRUE.equals(call.arguments)) {
                    getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                } else {
                    getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                }
                result.success(null);
                return;
            case "hostAttached":
                result.success(Boolean.TRUE);
                return;
            case "consumeLaunchOrder": {
                // The order is handed out once: the fields are cleared after the map is built, so
                // a second call answers null.
                if (launchOrderId == null) {
                    result.success(null);
                    return;
                }
                Map<String, Object> order = new HashMap<>();
                order.put("order_id", launchOrderId);
                order.put("chat", launchChat);
                launchOrderId = null;
                launchChat = false;
                result.success(order);
                return;
            }
            default:
                result.notImplemented();
        }
    }

    /** Plays the in-app alert sound while the Dart side is alerting and it isn't suppressed. */
    public void updateAlertSound() {
        // For example, with alerting true and no suppression, the first call creates the player. A
        // repeated alertStart finds alertPlayer already set and neither restarts nor stacks the
        // sound.
        if (PluginSupport.alerting && !alertSuppressed) {
            if (alertPlayer == null) {
                try {
                    // Alarm usage plays through the alarm stream. create returns null when the
                    // player cannot be prepared, and in that case nothing is stored.
                    MediaPlayer player = MediaPlayer.create(this, R.raw.new_order,
                            new AudioAttributes.Builder()
                                    .setUsage(AudioAttributes.USAGE_ALARM)
                                    .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                                    .build(), 0);
                    if (player != null) {
                        player.setLooping(true);
                        player.start();
                        alertPlayer = player;
                    }
                } catch (RuntimeException e) {
                    // A failure only logs a warning; the call is still answered and alertPlayer
                    // stays null, so a later update can try again.
                    Log.w("GarrinorDevice", "alert sound failed", e);
                }
            }
        } else {
            stopAlertSound();
        }
    }

    private void stopAlertSound() {
        MediaPlayer player = alertPlayer;
        // The field is cleared before stopping, so a later updateAlertSound always builds a fresh
        // player.
        alertPlayer = null;
        if (player != null) {
            player.stop();
            player.release();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty result array, as on a cancelled request, counts as denied; 0 is
        // PackageManager.PERMISSION_GRANTED.
        boolean granted = grantResults.length > 0 && grantResults[0] == 0;
        if (requestCode == 7301 && permissionState != null && permissionState.pendingResult != null) {
            results.MethodResultCallback pending = permissionState.pendingResult;
            // Cleared before answering, so a pending Dart result is answered exactly once.
            permissionState.pendingResult = null;
            pending.success(granted);
        } else if (requestCode == 4502 && !granted) {
            // Only a denial is recorded; a later grant of this request does not reset the flag.
            getSharedPreferences("garrinor_push", Context.MODE_PRIVATE).edit()
                    .putBoolean("setup_notifications_denied", true).apply();
        }
    }
}
