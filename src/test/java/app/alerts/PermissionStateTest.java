/*
 * Sends printer channel calls through MainActivity's engine messenger, the way the Dart side does.
 * It covers chunked printing, each print error code and the order of the checks behind them, the
 * sorted list of bonded printers, status, the permission request flow and opening Bluetooth
 * settings. setUp grants BLUETOOTH_CONNECT, enables the adapter and builds a fresh activity for
 * each test. Print jobs run off the main thread, so their replies are polled with await.
 */
package app.alerts;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.Settings;

import com.garrinor.merchant.MainActivity;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PipedOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;

import messenger.ByteMessenger;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowBluetoothAdapter;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowLooper;

/** garrinor/printer called from the Dart side, Robolectric's Bluetooth shadows as the printer. */
@RunWith(RobolectricTestRunner.class)
public class PermissionStateTest {
    /**
     * Each call that touches Bluetooth checks this permission.
     */
    private static final String CONNECT = Manifest.permission.BLUETOOTH_CONNECT;
    private MainActivity activity;
    private ShadowBluetoothAdapter adapter;

    /** Records each write the job makes on the printer socket. */
    static final class PrinterStream extends PipedOutputStream {
        /**
         * data keeps every byte in order, and writes keeps the length of each write call, so chunk
         * sizes can be checked.
         */
        final ByteArrayOutputStream data = new ByteArrayOutputStream();
        final List<Integer> writes = new ArrayList<>();
        /**
         * When true every write throws, which drives the job's write_failed path.
         */
        final boolean fail;

        PrinterStream(boolean fail) {
            this.fail = fail;
        }

        @Override
        public synchronized void write(byte[] b, int off, int len) throws IOException {
            if (fail) throw new IOException("paper jam");
            writes.add(len);
            data.write(b, off, len);
        }

        @Override
        public void flush() {
        }
    }

    @Before
    public void setUp() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(CONNECT);
        adapter = shadowOf(BluetoothAdapter.getDefaultAdapter());
        adapter.setEnabled(true);
        // setup() takes the activity through create, start and resume, so its engine and channels
        // exist.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private ByteMessenger.Reply call(String method, Object args) {
        // send returns a Reply at once; answered shows whether the handler has replied yet.
        return activity.getFlutterEngine().messenger.send("garrinor/printer", method, args);
    }

    private static ByteMessenger.Reply await(ByteMessenger.Reply reply) throws InterruptedException {
        // Polls up to 1000 × 10 ms, idling the main looper each time so replies posted from the
        // job thread are delivered.
        for (int i = 0; i < 1000 && !reply.answered; i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        assertTrue("answered", reply.answered);
        return reply;
    }

    private static Map<String, Object> job(String address, byte[] bytes, Integer chunk) {
        Map<String, Object> args = new HashMap<>();
        args.put("address", address);
        args.put("bytes", bytes);
        args.put("chunk", chunk);
        // A 1 ms pause keeps the gaps between chunks short; a null chunk leaves the size to the
        // handler.
        args.put("pauseMs", 1);
        return args;
    }

    private static BluetoothDevice device(String address, String name) {
        BluetoothDevice device = ShadowBluetoothDevice.newInstance(address);
        shadowOf(device).setName(name);
        return device;
    }

    private PrinterStream printerSocket(boolean fail) throws IOException {
        // The print job for this address writes into the stream set here.
        BluetoothSocket socket = device("00:11:22:33:44:55", "P").createRfcommSocketToServiceRecord(PermissionState.SPP_UUID);
        PrinterStream stream = new PrinterStream(fail);
        shadowOf(socket).setOutputStream(stream);
        return stream;
    }

    @Test
    public void printsBytesToBondedPrinterInChunks() throws Exception {
        adapter.setBondedDevices(new LinkedHashSet<>(Arrays.asList(device("00:11:22:33:44:55", "Receipt"))));
        PrinterStream printer = printerSocket(false);
        // 2500 bytes in 1024-byte chunks give writes of 1024, 1024 and 2500 − 2048 = 452.
        byte[] bytes = new byte[2500];
        for (int i = 0; i < bytes.length; i++) bytes[i] = (byte) i;

        ByteMessenger.Reply reply = call("print", job("00:11:22:33:44:55", bytes, 1024));
        // The job runs off the main thread and answers through the main looper.
        assertFalse(reply.answered);
        await(reply);
        assertEquals(Boolean.TRUE, reply.result);
        assertEquals(Arrays.asList(1024, 1024, 452), printer.writes);
        assertArrayEquals(bytes, printer.data.toByteArray());
    }

    @Test
    public void printErrorsAnswerTheirCodes() throws Exception {
        byte[] bytes = {1, 2, 3};
        assertEquals("bad_args", call("print", job(null, bytes, null)).errorCode);
        assertEquals("bad_args", call("print", job("00:11:22:33:44:55", null, null)).errorCode);
        // A missing address, missing bytes or a chunk of 0 are answered during send, without
        // awaiting; the address format is checked later on the job thread.
        assertEquals("bad_args", call("print", job("00:11:22:33:44:55", bytes, 0)).errorCode);
        assertEquals("bad_address", await(call("print", job("not-an-address", bytes, null))).errorCode);

        printerSocket(true);
        // Every write throws, so the job answers write_failed.
        assertEquals("write_failed", await(call("print", job("00:11:22:33:44:55", bytes, null))).errorCode);

        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(CONNECT);
        assertEquals("no_permission", await(call("print", job("00:11:22:33:44:55", bytes, null))).errorCode);
        adapter.setEnabled(false);
        // Permission is still denied here, yet bt_off is answered, so the enabled check comes
        // before the permission check.
        assertEquals("bt_off", await(call("print", job("00:11:22:33:44:55", bytes, null))).errorCode);
        ShadowBluetoothAdapter.setIsBluetoothSupported(false);
        // Off and denied as well, yet bt_unsupported is answered, so support is checked first.
        assertEquals("bt_unsupported", await(call("print", job("00:11:22:33:44:55", bytes, null))).errorCode);
    }

    @Test
    public void printAnswersConnectFailedWhenNeitherSocketConnects() throws Exception {
        BluetoothSocket secure = device("00:11:22:33:44:55", "P").createRfcommSocketToServiceRecord(PermissionState.SPP_UUID);
        shadowOf(secure).blockConnect();
        ByteMessenger.Reply reply = call("print", job("00:11:22:33:44:55", new byte[] {1}, null));
        // Waits at most 1000 × 5 ms on the socket's connected state before turning the adapter off
        // and closing the socket.
        for (int i = 0; i < 1000 && !secure.isConnected(); i++) Thread.sleep(5);
        // The secure connect fails; with the adapter gone off no insecure socket can be made.
        adapter.setEnabled(false);
        secure.close();
        // Closing the blocked socket makes the secure connect fail, and with the adapter off the
        // fallback fails too.
        assertEquals("connect_failed", await(reply).errorCode);
    }

    @Test
    public void bondedPrintersSortedByNameAndEmptyWhenUnavailable() {
        // A device with no name is listed under its address as its name, and 00:00:00:00:00:02
        // sorts before Alpha because digits sort before letters.
        adapter.setBondedDevices(new LinkedHashSet<>(Arrays.asList(
                device("00:00:00:00:00:01", "Zeta"), device("00:00:00:00:00:02", null),
                device("00:00:00:00:00:03", "Alpha"))));
        List<?> printers = (List<?>) call("bondedPrinters", null).result;
        assertEquals(3, printers.size());
        assertEquals("00:00:00:00:00:02", ((Map<?, ?>) printers.get(0)).get("name"));
        assertEquals("Alpha", ((Map<?, ?>) printers.get(1)).get("name"));
        assertEquals("00:00:00:00:00:03", ((Map<?, ?>) printers.get(1)).get("address"));
        assertEquals("Zeta", ((Map<?, ?>) printers.get(2)).get("name"));

        adapter.setEnabled(false);
        // An unavailable adapter gives an empty list, not an error, and so do denied permission
        // and no Bluetooth support below.
        assertEquals(0, ((List<?>) call("bondedPrinters", null).result).size());
        adapter.setEnabled(true);
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(CONNECT);
        assertEquals(0, ((List<?>) call("bondedPrinters", null).result).size());
        // Permission is granted again, so only the lack of support empties the last list.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(CONNECT);
        ShadowBluetoothAdapter.setIsBluetoothSupported(false);
        assertEquals(0, ((List<?>) call("bondedPrinters", null).result).size());
    }

    @Test
    public void statusPermissionRequestAndSettings() {
        Map<?, ?> status = (Map<?, ?>) call("status", null).result;
        assertEquals(Boolean.TRUE, status.get("supported"));
        assertEquals(Boolean.TRUE, status.get("enabled"));
        assertEquals(Boolean.TRUE, status.get("permission"));
        // With permission already granted, the request is answered true at once.
        assertEquals(Boolean.TRUE, call("requestPermission", null).result);

        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(CONNECT);
        assertEquals(Boolean.FALSE, ((Map<?, ?>) call("status", null).result).get("permission"));
        ByteMessenger.Reply first = call("requestPermission", null);
        // Without permission the reply waits for the activity's permission result.
        assertFalse(first.answered);
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(7301, request.requestCode);
        assertArrayEquals(new String[] {CONNECT}, request.requestedPermissions);
        // Feeding a grant for the same request code to the activity answers the pending reply
        // true.
        activity.onRequestPermissionsResult(7301, new String[] {CONNECT}, new int[] {PackageManager.PERMISSION_GRANTED});
        assertEquals(Boolean.TRUE, first.result);
        // A second request while one is pending answers the earlier one false.
        ByteMessenger.Reply earlier = call("requestPermission", null);
        call("requestPermission", null);
        // The second request answers the still pending earlier one false.
        assertEquals(Boolean.FALSE, earlier.result);

        // Answers true and starts the system Bluetooth settings screen.
        assertEquals(Boolean.TRUE, call("openBluetoothSettings", null).result);
        Intent settings = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_BLUETOOTH_SETTINGS, settings.getAction());

        ShadowBluetoothAdapter.setIsBluetoothSupported(false);
        status = (Map<?, ?>) call("status", null).result;
        assertEquals(Boolean.FALSE, status.get("supported"));
        // Without Bluetooth support, enabled is false as well as supported.
        assertEquals(Boolean.FALSE, status.get("enabled"));
        // An unknown method is answered notImplemented.
        assertTrue(call("unknown", null).notImplemented);
    }
}
