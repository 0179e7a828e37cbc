/*
 * Calls the video channel's transcode and cancel methods through MainActivity's engine messenger
 * and records the progress calls the native side sends back. Transcoding answers from a worker
 * through the main looper, so each test polls with awaitAnswer. Named pipes made with mkfifo hold
 * the transcoder mid-read, so cancel and the stall watchdog can be timed. Other checks cover
 * failed, empty and bad-argument calls.
 */
package app.channel;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.garrinor.merchant.MainActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import messenger.ByteMessenger;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The garrinor/video channel as the Dart side calls it on MainActivity's engine. The classes that
 * read the clock are instrumented so that their System.currentTimeMillis() is the looper's.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = {"app.alerts.TranscodeWatchdog", "app.alerts.ProgressReporter", "app.channel.MethodChannelWrapper"})
public class MethodChannelWrapperTest {
    @Rule
    public final TemporaryFolder dir = new TemporaryFolder();

    private ByteMessenger messenger;
    // Progress arguments in the order the native side sent them.
    private final List<Object> progress = new ArrayList<>();

    @Before
    public void setUp() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        messenger = activity.getFlutterEngine().messenger;
        // Only progress calls are expected, and each gets a success reply so the native send
        // completes.
        messenger.setDartHandler("garrinor/video", (call, reply) -> {
            assertEquals("progress", call.method);
            progress.add(call.arguments);
            reply.success(null);
        });
    }

    private ByteMessenger.Reply transcode(File input, File output) {
        Map<String, Object> args = new HashMap<>();
        args.put("input", input.getPath());
        args.put("output", output.getPath());
        return messenger.send("garrinor/video", "transcode", args);
    }

    /** Runs the main looper until the worker's answer has gone out (5 s at most). */
    private static void awaitAnswer(ByteMessenger.Reply reply) throws InterruptedException {
        for (int i = 0; i < 500 && !reply.answered; i++) {
            Thread.sleep(10);
            // Idling between sleeps delivers the answer the worker posted to the main looper.
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("answered", reply.answered);
    }

    private File fifo(String name) throws Exception {
        File f = new File(dir.getRoot(), name);
        // mkfifo must exit 0; reads from the pipe block until a writer opens it and writes, which
        // lets the tests control timing.
        assertEquals(0, new ProcessBuilder("mkfifo", f.getPath()).start().waitFor());
        return f;
    }

    @Test
    public void transcodeAnswersTheOutputPathAfterProgress() throws Exception {
        byte[] data = new byte[20000];
        for (int i = 0; i < data.length; i++) {
            // Byte values cycle through 0 to 255, so the output comparison catches reordered or
            // missing data.
            data[i] = (byte) i;
        }
        File input = dir.newFile("in.mp4");
        Files.write(input.toPath(), data);
        File output = new File(dir.getRoot(), "out.mp4");

        ByteMessenger.Reply reply = transcode(input, output);
        awaitAnswer(reply);

        assertEquals(List.of(40, 81, 100), progress);
        // The answer is the absolute output path, given after the progress calls, which end at
        // 100.
        assertEquals(output.getAbsolutePath(), reply.result);
        assertArrayEquals(data, Files.readAllBytes(output.toPath()));
    }

    @Test
    public void failuresAndOtherCalls() throws Exception {
        File missing = new File(dir.getRoot(), "missing.mp4");
        ByteMessenger.Reply failed = transcode(missing, new File(dir.getRoot(), "out.mp4"));
        awaitAnswer(failed);
        assertEquals("transcode_failed", failed.errorCode);
        // A missing input is answered transcode_failed, with its path in the message.
        assertTrue(failed.errorMessage, failed.errorMessage.contains(missing.getPath()));

        // An empty result is no output: the answer is null
        ByteMessenger.Reply empty = transcode(dir.newFile("empty.mp4"), new File(dir.getRoot(), "empty-out.mp4"));
        awaitAnswer(empty);
        // Neither an error nor a result.
        assertNull(empty.errorCode);
        assertNull(empty.result);

        // No output path: the thrown error is answered as native_failure
        Map<String, Object> args = new HashMap<>();
        args.put("input", missing.getPath());
        // Without an output path the error is answered during send as native_failure, with no
        // worker answer to await.
        assertEquals("native_failure", messenger.send("garrinor/video", "transcode", args).errorCode);
        // An unknown method is answered notImplemented.
        assertTrue(messenger.send("garrinor/video", "compress", null).notImplemented);
    }

    @Test
    public void cancelAnswersCancelled() throws Exception {
        // A fifo input makes the transcoder block on its read until data is written.
        File input = fifo("live.mp4");
        ByteMessenger.Reply reply = transcode(input, new File(dir.getRoot(), "out.mp4"));
        try (FileOutputStream source = new FileOutputStream(input)) {
            // Open: the transcoder is reading; cancel before the data comes
            assertTrue(messenger.send("garrinor/video", "cancel", null).answered);
            source.write(new byte[100]);
        }
        awaitAnswer(reply);
        assertEquals("cancelled", reply.errorCode);
        // No progress is sent, because cancel came before the first data.
        assertTrue(progress.isEmpty());
    }

    @Test
    public void noProgressFor20sAnswersStalledOnce() throws Exception {
        File input = fifo("slow.mp4");
        File output = new File(dir.getRoot(), "out.mp4");
        ByteMessenger.Reply reply = transcode(input, output);
        try (FileOutputStream source = new FileOutputStream(input)) {
            source.write(new byte[100]);
            // Waits up to 5 s for the 100 bytes to reach the output; the writer stays open, so the
            // transcoder then waits on the pipe.
            for (int i = 0; i < 500 && output.length() == 0; i++) {
                Thread.sleep(10);
            }
            assertEquals(100, output.length());

            // 20 s of looper time is not enough for the watchdog; by 25 s it has answered stalled.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20));
            assertFalse(reply.answered);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
            assertEquals("stalled", reply.errorCode);
            // A stall deletes the partial output.
            assertFalse("partial output deleted", output.exists());
        }
        // The cancelled worker now ends and reports cancellation: no second answer goes out (the
        // reply would throw)
        for (int i = 0; i < 500 && shadowOf(Looper.getMainLooper()).isIdle(); i++) {
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("stalled", reply.errorCode);
    }
}
