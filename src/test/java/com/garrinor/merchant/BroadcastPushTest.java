/*
 * Checks that an admin_broadcast push posts a notification whose picture is fetched from an image
 * URL on a local HTTPS server. The picture is left off when the image is too large, missing, or
 * not served over https. The handler serves the files map by request path and answers 404 with no
 * body for unknown paths. The server is started before each test and stopped after it.
 */
package com.garrinor.merchant;

import static com.garrinor.merchant.UpdatePushTest.push;
import static com.garrinor.merchant.UpdatePushTest.shown;
import static com.garrinor.merchant.UpdatePushTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Notification;
import android.graphics.Bitmap;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.util.*;

import javax.imageio.ImageIO;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import testing.LocalHttps;

/** Job 3, admin_broadcast: images served from this machine over https with a self-signed certificate. */
@RunWith(RobolectricTestRunner.class)
public class BroadcastPushTest {
    private final Map<String, byte[]> files = new HashMap<>();
    private LocalHttps server;

    @Before
    public void serve() throws Exception {
        server = new LocalHttps(exchange -> {
            byte[] file = files.get(exchange.getRequestURI().getPath());
            // A length of -1 tells the HTTP server that no response body follows.
            exchange.sendResponseHeaders(file == null ? 404 : 200, file == null ? -1 : file.length);
            if (file != null) {
                exchange.getResponseBody().write(file);
            }
            exchange.close();
        });
    }

    @After
    public void stop() {
        server.stop();
    }

    /** A PNG of the given width, padded after its end to size bytes. */
    private static byte[] png(int width, int size) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(new BufferedImage(width, 4, BufferedImage.TYPE_INT_RGB), "png", out);
        // copyOf pads with zero bytes after the PNG's end; a size of 0 leaves the PNG unpadded
        // because max picks its own length.
        return Arrays.copyOf(out.toByteArray(), Math.max(size, out.size()));
    }

    private Bitmap broadcast(String id, String scheme, String path) {
        push("type", "admin_broadcast", "broadcast_id", id, "title", "News", "body", "Read me",
                "image_url", server.url(scheme, path));
        // The broadcast notification's id is the broadcast id's hashCode plus 1, and tapping it
        // opens with order id "<id>#inbox".
        Notification n = shown(id.hashCode() + 1);
        assertEquals("News", n.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals(id + "#inbox", tap(n).getStringExtra("com.garrinor.merchant.ORDER_ID"));
        return n.extras.getParcelable(Notification.EXTRA_PICTURE, Bitmap.class);
    }

    @Test
    public void broadcastImageKeptOrDropped() throws Exception {
        // The sizes bracket the limit, so exactly 3,000,000 bytes is kept and 3,000,001 is
        // dropped; a 2200-wide image is still kept.
        files.put("/wide.png", png(2200, 0));
        files.put("/cap.png", png(100, 3_000_000));
        files.put("/over.png", png(100, 3_000_001));

        assertNotNull(broadcast("b-1", "https", "/wide.png"));
        assertNotNull(broadcast("b-2", "https", "/cap.png"));
        assertNull(broadcast("b-3", "https", "/over.png"));
        // A 404 and a plain http URL to an existing file both give no picture.
        assertNull(broadcast("b-4", "https", "/missing.png"));
        assertNull(broadcast("b-5", "http", "/wide.png"));
    }
}
