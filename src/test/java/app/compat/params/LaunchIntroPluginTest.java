/*
 * Drives the app's launch intro end to end under Robolectric. Each test builds MainActivity, talks
 * to its plugin over the launch_intro channel, and inspects the LaunchIntro that the plugin
 * exposes. A local HTTPS server answers media downloads from an in-memory table and counts
 * requests. It can also park requests on a latch, so a configure call can land while a download is
 * still pending. Tests read and write the launch_intro preferences directly to set up or check
 * state, and advance the main looper by hand to reach fade deadlines.
 */
package app.compat.params;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.ImageDecoder;
import android.graphics.SurfaceTexture;
import android.media.AudioManager;
import android.provider.Settings;

import com.garrinor.merchant.MainActivity;
import com.garrinor.merchant.R;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import javax.imageio.ImageIO;

import messenger.ByteMessenger;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowImageDecoder;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import testing.LocalHttps;

/** garrinor/launch_intro from the Dart side, media served over https from this machine, launches. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = LaunchIntroPluginTest.FileImageDecoder.class)
public class LaunchIntroPluginTest {
    /** Robolectric's legacy ImageDecoder shadow lacks the API 34+ file entry: read the file as a stream. */
    @Implements(ImageDecoder.class)
    public static class FileImageDecoder extends ShadowImageDecoder {
        @Implementation(minSdk = 34)
        protected static ImageDecoder nCreate(FileDescriptor fd, long length, boolean animated, ImageDecoder.Source source) {
            // The descriptor is wrapped in a stream and passed to the inherited stream entry with
            // a 4096-byte scratch buffer, so the decoded image comes from the file's own bytes.
            return ImageDecoder_nCreateInputStream(new FileInputStream(fd), new byte[4096], source);
        }
    }

    private final Context app = RuntimeEnvironment.getApplication();
    private final SharedPreferences prefs = app.getSharedPreferences("launch_intro", Context.MODE_PRIVATE);
    /**
     * Maps a request path to {content type, body chunk, repeat count}; it is concurrent because
     * the server thread reads it while a test adds entries.
     */
    private final Map<String, Object[]> media = new ConcurrentHashMap<>();
    /**
     * Counts every request the server receives, found or not, so tests can tell whether a
     * configure call downloaded again.
     */
    private final AtomicInteger requests = new AtomicInteger();
    /**
     * A zero count lets requests pass straight through; a test swaps in a count of one to park
     * requests until it counts down, and volatile lets the server thread see the new latch.
     */
    private volatile CountDownLatch hold = new CountDownLatch(0);
    private LocalHttps server;

    @Before
    public void setUp() throws Exception {
        server = new LocalHttps(exchange -> {
            // Counted before waiting, so a parked request is already included.
            requests.incrementAndGet();
            try {
                // A timed await returns after ten seconds even if the latch is never released, so
                // a parked request cannot stall the suite.
                hold.await(10, TimeUnit.SECONDS);
            } catch (InterruptedException ignored) {
            }
            // Only the path is looked up; an unregistered path gets 404.
            Object[] item = media.get(exchange.getRequestURI().getPath());
            if (item == null) {
                exchange.sendResponseHeaders(404, -1);
            } else {
                exchange.getResponseHeaders().set("Content-Type", (String) item[0]);
                exchange.sendResponseHeaders(200, 0);
                try (OutputStream out = exchange.getResponseBody()) {
                    // The chunk is written count times, so /big.jpg sends 1 MiB 21 times, 21 MiB
                    // in all, without building one large array.
                    for (int i = 0; i < (Integer) item[2]; i++) out.write((byte[]) item[1]);
                }
            }
            exchange.close();
        });
        // Every data source the player shadow sees reports a 4000 ms duration and no preparation
        // delay; the 4000 ms idles in the playback tests rely on this.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(4000, 0));
        // The flag is static and survives between tests, so it is cleared here.
        LaunchIntroPlugin.attached = false;
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * A null body registers nothing, so the URL answers 404; the URL is returned either way.
     */
    private String serve(String path, String type, byte[] body, int times) {
        if (body != null) media.put(path, new Object[] {type, body, times});
        return server.url("https", path);
    }

    /**
     * Encodes a real 8×8 RGB PNG so the image decoder has valid bytes to read.
     */
    private static byte[] png() throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", out);
        return out.toByteArray();
    }

    private static MainActivity launch(Intent intent) {
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    /** A new process started from the launcher. */
    private static LaunchIntro launchFromLauncher() {
        LaunchIntroPlugin.attached = false;
        return intro(launch(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)));
    }

    /**
     * Returns the launchIntro field of the registered LaunchIntroPlugin, which tests expect to be
     * null when no intro is shown; having no such plugin at all fails instead.
     */
    private static LaunchIntro intro(MainActivity activity) {
        for (Object plugin : activity.getFlutterEngine().plugins) {
            if (plugin instanceof LaunchIntroPlugin) return ((LaunchIntroPlugin) plugin).launchIntro;
        }
        throw new AssertionError("LaunchIntroPlugin not registered");
    }

    private static ByteMessenger.Reply call(MainActivity activity, String method, Object... pairs) {
        Map<String, Object> args = new HashMap<>();
        // Arguments come as alternating keys and values; because pairs[i + 1] is read, an odd
        // count throws.
        for (int i = 0; i < pairs.length; i += 2) args.put((String) pairs[i], pairs[i + 1]);
        return activity.getFlutterEngine().messenger.send("garrinor/launch_intro", method, args);
    }

    /** Waits for the downloads configure started in the background. */
    private static void awaitDownloads() throws InterruptedException {
        // Only threads alive at this snapshot are joined, each for up to 20 seconds; a download
        // that already finished is simply absent.
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if ("launch-intro-download".equals(thread.getName())) thread.join(20000);
        }
    }

    private static void idle(long ms) {
        ShadowLooper.idleMainLooper(ms, TimeUnit.MILLISECONDS);
    }

    @Test
    public void configuredImageIsDownloadedAndShownOnTheNextLaunch() throws Exception {
        // A plain Intent has no launcher category; this launch serves only to reach the channel.
        MainActivity activity = launch(new Intent());
        String url = serve("/intro.png", "image/png", png(), 1);
        // The image shows for 2000 ms, with 6000 ms as the overall cap.
        call(activity, "configure", "mode", "image", "url", url, "imageMs", 2000, "maxMs", 6000);
        awaitDownloads();
        assertEquals(url, prefs.getString("media_file_url", null));
        // The stored local file keeps the .png extension of the served image.
        assertTrue(prefs.getString("media_file", "").endsWith("launch_intro/media.png"));

        LaunchIntro intro = launchFromLauncher();
        // The intro container is attached directly to the window's decor view.
        assertSame(intro.activity.getWindow().getDecorView(), intro.container.getParent());
        assertNotNull(intro.imageView.getDrawable());
        // At 1500 ms the 2000 ms image time has not yet run out.
        idle(1500);
        assertFalse(intro.hiding);
        // At 2300 ms the fade that began at 2000 ms has finished, and the container is detached.
        idle(800);
        assertNull(intro.container.getParent());
    }

    @Test
    public void configureStoresDefaultsAndTogglesAnswerAsUserToggleSays() {
        MainActivity activity = launch(new Intent());
        // With no arguments each preference takes its default, as checked below.
        call(activity, "configure");
        assertEquals("default", prefs.getString("mode", null));
        assertEquals("", prefs.getString("media_url", null));
        assertTrue(prefs.getBoolean("skippable", false));
        assertEquals(6000L, prefs.getLong("max_ms", 0));
        assertEquals(3000L, prefs.getLong("image_ms", 0));
        // Toggling is allowed by default, and isEnabled reflects what setEnabled stored.
        assertEquals(Boolean.TRUE, call(activity, "canToggle").result);
        call(activity, "setEnabled", "enabled", false);
        assertEquals(Boolean.FALSE, call(activity, "isEnabled").result);

        // userToggle false takes the switch away from the user.
        call(activity, "configure", "mode", "video", "skippable", false, "maxMs", 9000, "userToggle", false);
        assertFalse(prefs.getBoolean("skippable", true));
        assertEquals(9000L, prefs.getLong("max_ms", 0));
        assertEquals(Boolean.FALSE, call(activity, "canToggle").result);
        // Once the user cannot toggle, isEnabled answers true even though setEnabled stored false
        // above.
        assertEquals(Boolean.TRUE, call(activity, "isEnabled").result);
        // An unknown method is answered as not implemented rather than as an error.
        assertTrue(call(activity, "dispose").notImplemented);
    }

    @Test
    public void downloadsNewOrMissingMediaAndRecordsItOnlyWhileItsUrlIsCurrent() throws Exception {
        MainActivity activity = launch(new Intent());
        String clip = serve("/clip.mp4", "video/mp4", new byte[] {1, 2, 3}, 1);
        call(activity, "configure", "mode", "video", "url", clip);
        awaitDownloads();
        File file = new File(prefs.getString("media_file", ""));
        assertEquals("media.mp4", file.getName());
        // The same URL with its file still on disk makes no second request, as the count of one
        // shows.
        call(activity, "configure", "mode", "video", "url", clip);
        awaitDownloads();
        assertEquals(1, requests.get());
        assertTrue(file.delete());
        // The same URL after its file was deleted downloads again, bringing the count to two.
        call(activity, "configure", "mode", "video", "url", clip);
        awaitDownloads();
        assertEquals(2, requests.get());
        // The downloaded clip replaces the bundled one and its first frame.
        LaunchIntro intro = launchFromLauncher();
        // The player reads the downloaded file path directly.
        assertEquals(DataSource.toDataSource(file.getPath()), shadowOf(intro.player).getDataSource());
        assertNull(intro.imageView.getDrawable());

        // Over 20 MiB, not found, or a URL replaced while downloading: nothing is recorded.
        call(activity, "configure", "mode", "image", "url", serve("/big.jpg", "image/jpeg", new byte[1 << 20], 21));
        // 21 chunks of 1 MiB exceed the 20 MiB limit, so this download is dropped.
        awaitDownloads();
        // A null body leaves the path unregistered, so the server answers 404.
        call(activity, "configure", "mode", "image", "url", serve("/gone.png", null, null, 0));
        awaitDownloads();
        // A count of one parks the next request until the test releases it.
        hold = new CountDownLatch(1);
        call(activity, "configure", "mode", "image", "url", serve("/stale.png", "image/png", png(), 1));
        // This replaces the URL while /stale.png is still parked, so by the time that download
        // completes its URL is no longer current.
        call(activity, "configure", "mode", "off", "url", clip);
        hold.countDown();
        awaitDownloads();
        // The stale image finished after it was replaced, yet the records still name the clip.
        assertEquals(clip, prefs.getString("media_file_url", null));
        assertEquals(file.getPath(), prefs.getString("media_file", null));
        assertFalse(new File(file.getParentFile(), "media.tmp").exists());
    }

    @Test
    public void bundledClipPlaysAfterFirstDrawMutedUnlessRingerNormalAndFadesAtItsEnd() {
        AudioManager audio = app.getSystemService(AudioManager.class);
        // Run 0 is silent, run 1 is normal with nothing else playing, and run 2 is normal while
        // other music plays; only run 1 expects audible volume.
        int[] ringers = {AudioManager.RINGER_MODE_SILENT, AudioManager.RINGER_MODE_NORMAL, AudioManager.RINGER_MODE_NORMAL};
        for (int run = 0; run < ringers.length; run++) {
            audio.setRingerMode(ringers[run]);
            shadowOf(audio).setIsMusicActive(run == 2); // other music playing keeps it muted
            LaunchIntro intro = launchFromLauncher();
            // The bundled clip puts the video view first in the container, with a first-frame
            // image taken from resources.
            assertSame(intro.videoView, intro.container.getChildAt(0));
            assertEquals(R.drawable.launch_intro_first, shadowOf(intro.imageView.getDrawable()).getCreatedFromResId());
            intro.player.setVolume(1f, 1f); // a new MediaPlayer's volume; the shadow's starts at 0
            // The surface is delivered by hand at 320×470; that alone does not start playback.
            intro.videoView.getSurfaceTextureListener().onSurfaceTextureAvailable(new SurfaceTexture(0), 320, 470);
            ShadowLooper.idleMainLooper();
            assertFalse(intro.player.isPlaying());
            // The container's first draw is what starts the player.
            intro.container.getViewTreeObserver().dispatchOnDraw();
            ShadowLooper.idleMainLooper();
            assertTrue(intro.player.isPlaying());
            assertEquals(run == 1 ? 1f : 0f, shadowOf(intro.player).getLeftVolume(), 0f);
            // 4000 ms matches the duration set by the media info provider, so the clip ends and
            // the fade begins.
            idle(4000);
            assertTrue(intro.hiding);
            // 300 ms later the fade is complete, the container is detached and the player
            // released.
            idle(300);
            assertNull(intro.container.getParent());
            assertNull(intro.player);
        }
    }

    @Test
    public void introFadesOnErrorAtMaxMsOrOnTapWhenSkippable() throws Exception {
        LaunchIntro intro = launchFromLauncher();
        // A player error starts the fade at once.
        shadowOf(intro.player).invokeErrorListener(1, 0);
        assertTrue(intro.hiding);

        // Sets max_ms to 2000 with taps ignored; commit writes synchronously before the next
        // launch reads the values.
        prefs.edit().putLong("max_ms", 2000).putBoolean("skippable", false).commit();
        // First the 4000 ms bundled clip, then an image with 9000 ms image_ms; both exceed the
        // 2000 ms cap.
        for (boolean image : new boolean[] {false, true}) {
            if (image) {
                // An image shows for image_ms, capped by max_ms.
                File png = new File(app.getFilesDir(), "intro.png");
                Files.write(png.toPath(), png());
                prefs.edit().putString("mode", "image").putString("media_file", png.getPath())
                        .putLong("image_ms", 9000).commit();
            }
            intro = launchFromLauncher();
            // The intro is not skippable, so this tap is ignored.
            intro.container.performClick();
            idle(1500);
            assertFalse(intro.hiding);
            // 1500 + 600 = 2100 ms passes the 2000 ms cap, so the fade has begun.
            idle(600);
            assertTrue(intro.hiding);
        }
        prefs.edit().putBoolean("skippable", true).commit();
        intro = launchFromLauncher();
        // With skippable true, a tap starts the fade immediately.
        intro.container.performClick();
        assertTrue(intro.hiding);
    }

    @Test
    public void noIntroWhenOffDisabledOtherIntentNoAnimationsOrAfterTheFirstAttach() {
        // launchFromLauncher clears attached, so this first launch shows an intro.
        assertNotNull(launchFromLauncher());
        // A second launch without clearing attached shows none.
        assertNull(intro(launch(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER))));
        LaunchIntroPlugin.attached = false;
        // ACTION_MAIN without the launcher category gives no intro.
        assertNull(intro(launch(new Intent(Intent.ACTION_MAIN))));
        prefs.edit().putBoolean("enabled", false).commit();
        assertNull(launchFromLauncher());
        prefs.edit().putBoolean("enabled", true).putString("mode", "off").commit();
        assertNull(launchFromLauncher());
        prefs.edit().putString("mode", "video").commit();
        // An animator duration scale of zero also suppresses the intro, even with mode and enabled
        // set to show it.
        Settings.Global.putFloat(app.getContentResolver(), Settings.Global.ANIMATOR_DURATION_SCALE, 0f);
        assertNull(launchFromLauncher());
    }
}
