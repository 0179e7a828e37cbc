/*
 * Answers calls on a Bluetooth printer method channel: adapter status, the connect-permission
 * request, opening the system Bluetooth settings, listing bonded devices and starting print jobs.
 * handleCall switches on the method name and answers the result callback, mostly at once. A print
 * call is checked here and handed as a PrintJob to the single background executor. The job reads
 * the adapter and permission back through this object and reports through mainHandler on the main
 * thread.
 */
package app.alerts;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

import com.garrinor.merchant.MainActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import channel.MethodChannelWrapper;
import collections.EmptyListHolder;
import collections.EmptySetHolder;
import collections.IterableSize;
import collections.ListSorting;
import collections.MapUtils;
import invocation.ChannelCall;
import messenger.ByteMessenger;
import results.MethodResultCallback;
import tuple.CountdownResult;

/**
 * Serves the "garrinor/printer" method channel. Bluetooth calls report missing adapter, disabled
 * adapter and missing permission separately.
 */
public final class PermissionState {

    // UUID-ul standard Serial Port Profile.
    public static final UUID SPP_UUID =
        UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");

    public final Activity activity;

    public final MethodChannelWrapper channel;

    /**
     * Holds at most one unanswered callback from requestPermission; a newer request answers the
     * older one with false before replacing it.
     */
    public MethodResultCallback pendingResult;

    /**
     * One worker thread, so print jobs run one at a time in the order they were queued.
     */
    public final ExecutorService executor =
        Executors.newSingleThreadExecutor();
    /**
     * Bound to the main looper so PrintJob can post its outcome back to the main thread.
     */
    public final Handler mainHandler =
        new Handler(Looper.getMainLooper());

    public PermissionState(MainActivity activity, ByteMessenger messenger) {
        this.activity = activity;
        channel = new MethodChannelWrapper(messenger, "garrinor/printer");
        channel.setMethodCallHandler(new Dispatcher(1, this));
    }

    /**
     * Null comes back both when the BluetoothManager service is missing and when getAdapter finds
     * no adapter, so callers treat null as unsupported.
     */
    public final BluetoothAdapter getBluetoothAdapter() {
        BluetoothManager manager = activity.getSystemService(BluetoothManager.class);
        if (manager != null) {
            return manager.getAdapter();
        }
        return null;
    }

    public void handleCall(ChannelCall call, MethodResultCallback result) {
        switch ((String) call.method) {
            case "status":
                boolean supported = getBluetoothAdapter() != null;
                BluetoothAdapter adapter = getBluetoothAdapter();
                result.success(MapUtils.mapOf(new CountdownResult[] {
                        new CountdownResult("supported", supported),
                        new CountdownResult("enabled",
                                adapter != null && adapter.isEnabled()),
                        new CountdownResult("permission", hasConnectPermission())}));
                return;

            case "requestPermission":
                // Only Android 12 (S) and later need a runtime request; below that, or when
                // already granted, the call answers true at once.
                if (!hasConnectPermission() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    MethodResultCallback prev = pendingResult;
                    if (prev != null) prev.success(false);
                    pendingResult = result;
                    // The callback is not answered here; it waits in pendingResult while the
                    // system handles request code 7301.
                    activity.requestPermissions(
                            new String[] {Manifest.permission.BLUETOOTH_CONNECT}, 7301);
                } else {
                    result.success(true);
                }
                return;

            case "openBluetoothSettings":
                Intent intent = new Intent(Settings.ACTION_BLUETOOTH_SETTINGS);
                activity.startActivity(intent);
                result.success(true);
                return;

            case "bondedPrinters":
                BluetoothAdapter ba = getBluetoothAdapter();
                List out = EmptyListHolder.INSTANCE;
                // Without an adapter, the permission or an enabled adapter, the call answers an
                // empty list rather than an error.
                if (ba != null && hasConnectPermission() && ba.isEnabled()) {
                    Iterable bonded = ba.getBondedDevices();
                    if (bonded == null) bonded = EmptySetHolder.INSTANCE;
                    ArrayList<Object> list = new ArrayList<>(IterableSize.of(bonded));
                    for (BluetoothDevice d : (Iterable<BluetoothDevice>) bonded) {
                        String name = d.getName();
                        // A device with no readable name is listed under its address, so name is
                        // never null.
                        if (name == null) {
                            name = d.getAddress();
                        }
                        list.add(MapUtils.mapOf(new CountdownResult[] {
                                new CountdownResult("name", name),
                                new CountdownResult("address", d.getAddress())}));
                    }
                    out = ListSorting.sortedWith(list, new RecordComparator(1));
                }
                result.success(out);
                return;

            case "print": {
                String address = (String) call.argument("address");
                byte[] bytes = (byte[]) call.argument("bytes");
                Integer rawChunk = (Integer) call.argument("chunk");
                // Missing options default to 1024-byte chunks and a 15 ms pause; a negative pause
                // is accepted, and PrintJob then does not sleep.
                int chunk = rawChunk != null ? rawChunk : 1024;
                Integer rawPause = (Integer) call.argument("pauseMs");
                int pauseMs = rawPause != null ? rawPause : 15;
                // A zero or negative chunk is rejected because PrintJob advances its offset by
                // chunk and would never move forward.
                if (address == null || bytes == null || chunk <= 0) {
                    result.error("bad_args", "print address/bytes", null);
                    return;
                }
                PrintJob job = new PrintJob(this, address, bytes, chunk, pauseMs, result);
                executor.execute(job);
                return;
            }

            default:
                result.notImplemented();
        }
    }

    /**
     * API 31 is Android 12, where BLUETOOTH_CONNECT is a runtime permission; 0 is
     * PackageManager.PERMISSION_GRANTED.
     */
    public final boolean hasConnectPermission() {
        return Build.VERSION.SDK_INT < 31
                || activity.checkSelfPermission("android.permission.BLUETOOTH_CONNECT") == 0;
    }

}
