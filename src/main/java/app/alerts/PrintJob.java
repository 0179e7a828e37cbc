/*
 * Runs one print request off the main thread. It checks the adapter, whether it is enabled and the
 * connect permission, then resolves the address to a device. It connects an RFCOMM socket using
 * the serial port UUID and writes the bytes in paced chunks. The first step that fails sets a
 * short failure code, and the steps after it are skipped. At the end, the failure code (null on
 * success) and the callback are posted to the main thread through the parent's mainHandler.
 */
package app.alerts;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.util.Log;

import java.io.IOException;
import java.io.OutputStream;
import java.util.UUID;

import app.task.DispatchTask;
import results.MethodResultCallback;

/**
 * Trimite octeții către imprimanta Bluetooth pe un fir separat, în fragmente
 * de {@code chunk} octeți cu pauză de {@code pauseMs} ms între ele, apoi
 * raportează rezultatul pe firul principal.
 */
public final class PrintJob implements Runnable {

    public final PermissionState parent;
    public final String address;
    public final byte[] bytes;
    public final int chunk;
    public final int pauseMs;
    public final MethodResultCallback callback;

    public PrintJob(PermissionState parent,
             String address,
             byte[] bytes,
             int chunk,
             int pauseMs,
             MethodResultCallback callback) {
        this.parent = parent;
        this.address = address;
        this.bytes = bytes;
        this.chunk = chunk;
        this.pauseMs = pauseMs;
        this.callback = callback;
    }

    @Override
    public void run() {
        // Stays null on success; the first failing check sets it, and the else branches after it
        // are skipped.
        String failure = null;
        String address = this.address;
        byte[] bytes = this.bytes;
        int chunk = this.chunk;
        int pauseMs = this.pauseMs;
        MethodResultCallback callback = this.callback;
        PermissionState parent = this.parent;
        BluetoothAdapter adapter = parent.getBluetoothAdapter();
        if (adapter == null) {
            failure = "bt_unsupported";
        } else if (!adapter.isEnabled()) {
            failure = "bt_off";
        } else if (!parent.hasConnectPermission()) {
            failure = "no_permission";
        } else {
            BluetoothDevice device;
            try {
                // getRemoteDevice throws IllegalArgumentException for a malformed address, which
                // is reported as bad_address.
                device = adapter.getRemoteDevice(address);
            } catch (IllegalArgumentException ignored) {
                device = null;
                failure = "bad_address";
            }
            if (device != null) {
                UUID uuid = PermissionState.SPP_UUID;
                BluetoothSocket socket = null;
                // Întâi conexiune securizată, apoi cea nesecurizată.
                for (boolean secure : new Boolean[] { Boolean.TRUE, Boolean.FALSE }) {
                    BluetoothSocket candidate;
                    try {
                        candidate = secure
                                ? device.createRfcommSocketToServiceRecord(uuid)
                                : device.createInsecureRfcommSocketToServiceRecord(uuid);
                    } catch (Throwable ignored) {
                        candidate = null;
                    }
                    // If a socket of this kind cannot be created, the next kind is tried.
                    if (candidate == null) {
                        continue;
                    }
                    try {
                        candidate.connect();
                        socket = candidate;
                        break;
                    } catch (IOException e) {
                        // A failed attempt is closed before the next kind is tried, so at most one
                        // socket stays open. If both kinds fail, socket stays null and the job
                        // reports connect_failed.
                        Log.w("ExamplePrinter", "connect (secure=" + secure + ") failed", e);
                        try {
                            candidate.close();
                        } catch (Throwable ignored) {
                        }
                    }
                }
                if (socket != null) {
                    try {
                        OutputStream out = socket.getOutputStream();
                        int offset = 0;
                        // Example: 2500 bytes with chunk 1024 go out as 1024, 1024 and 452 bytes,
                        // with a flush and a pause after each one, the last included.
                        while (offset < bytes.length) {
                            int end = Math.min(offset + chunk, bytes.length);
                            out.write(bytes, offset, end - offset);
                            out.flush();
                            if (pauseMs > 0) {
                                Thread.sleep(pauseMs);
                            }
                            offset = end;
                        }
                        out.flush();
                        // Pauză înainte de închiderea socket-ului.
                        Thread.sleep(400L);
                        try {
                            socket.close();
                        } catch (Throwable ignored) {
                        }
                    } catch (IOException e) {
                        // Errors from getOutputStream, write or flush end the job with
                        // write_failed after the socket is closed.
                        Log.w("ExamplePrinter", "write failed", e);
                        failure = "write_failed";
                        try {
                            socket.close();
                        } catch (Throwable ignored) {
                        }
                    } catch (Throwable e) {
                        // Anything else, such as an interrupt during a sleep, closes the socket
                        // and leaves run by the throwable, so no result is posted for this job.
                        try {
                            socket.close();
                        } catch (Throwable ignored) {
                        }
                        throw rethrow(e);
                    }
                } else {
                    failure = "connect_failed";
                }
            }
        }
        String result = failure;
        MethodResultCallback cb = callback;
        // DispatchTask gets the failure code and callback and runs on the main looper.
        parent.mainHandler.post(new DispatchTask(5, result, cb));
    }

    // Aruncă mai departe orice excepție, inclusiv cele verificate, fără a o împacheta.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so a checked exception passes the compiler. The
        // method never returns, and its RuntimeException type only lets callers write throw.
        throw (T) thrown;
    }
}
