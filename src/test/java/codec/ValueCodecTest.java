/*
 * Round-trips values through ValueCodec, whose variant number selects which custom types it may
 * write under its tags. Variant 0 handles the camera and media selection types, and variant 1
 * handles web view and browser options. roundTrip writes to a byte stream, reads back from a
 * native-order buffer and requires every byte to be consumed. Each variant must also keep the
 * standard values intact and reject the other variant's types with IllegalArgumentException.
 */
package codec;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import messages.WebViewOptions;
import messages.BrowserOptions;
import org.junit.Test;

/** Both variants write each custom type under its tag and read it back, next to the standard values. */
public class ValueCodecTest {
    private static Object roundTrip(ValueCodec codec, Object value) {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        codec.writeValue(stream, value);
        // The buffer is read in native byte order, the same order the tag test below relies on
        // when it places a long's low byte.
        ByteBuffer buffer = ByteBuffer.wrap(stream.toByteArray()).order(ByteOrder.nativeOrder());
        Object read = codec.readValue(buffer);
        // Bytes left over would mean reader and writer disagree on how long a value is.
        assertEquals("bytes left over", 0, buffer.remaining());
        return read;
    }

    private static void assertStandardValues(ValueCodec codec) {
        Map<Object, Object> map = new LinkedHashMap<>();
        map.put("k", 1);
        map.put(2L, Arrays.asList(true, null));
        // Covers null, both booleans, an int, longs small and at their maximum, a double,
        // non-ASCII and empty strings, an empty list, and a map with mixed key types holding a
        // list with a null.
        for (Object value : Arrays.asList(null, true, false, 7, -1L, Long.MAX_VALUE, 2.5, "طلب ✓", "",
                Collections.emptyList(), map)) {
            assertEquals(value, roundTrip(codec, value));
        }
        // Arrays have identity equality, so the byte array is compared element by element instead.
        assertArrayEquals(new byte[] {1, -2, 3}, (byte[]) roundTrip(codec, new byte[] {1, -2, 3}));
    }

    @Test
    public void variantZeroRoundTripsTheCameraAndMediaTypes() {
        ValueCodec codec = new ValueCodec(0);
        assertStandardValues(codec);
        ImageSelectionOptions range = new ImageSelectionOptions(640.0, null, 80L);
        CacheRetrievalError names = new CacheRetrievalError("no_access", null);
        // Every enum constant appears, and each class with nullable fields appears both with them
        // set and with them null, so the encoding of absent fields is exercised.
        Object[] values = {
            CameraLensDirection.REAR, CameraLensDirection.FRONT, SourceType.CAMERA, SourceType.GALLERY,
            MediaType.IMAGE, MediaType.VIDEO,
            new GeneralOptions(true, false, 5L), new GeneralOptions(false, true, null),
            range, new ImageSelectionOptions(null, 480.5, 100L),
            new MediaSelectionOptions(range),
            new VideoSelectionOptions(30L), new VideoSelectionOptions(null),
            new SourceSpecification(SourceType.CAMERA, CameraLensDirection.FRONT),
            new SourceSpecification(SourceType.GALLERY, null),
            names,
            new CacheRetrievalResult(MediaType.VIDEO, names, Arrays.asList("/a.mp4", "/b.mp4")),
            new CacheRetrievalResult(MediaType.IMAGE, null, Collections.emptyList()),
        };
        for (Object value : values) {
            assertEquals(value, roundTrip(codec, value));
        }
        // Custom values nest inside standard ones.
        List<Object> list = Arrays.asList(MediaType.VIDEO, Collections.singletonMap("r", range), 3);
        assertEquals(list, roundTrip(codec, list));
        // The other variant's types are not this variant's to write.
        assertUnsupported(codec, new BrowserOptions(true));
    }

    @Test
    public void variantOneRoundTripsTheConfigTypes() {
        ValueCodec codec = new ValueCodec(1);
        assertStandardValues(codec);
        Map<Object, Object> settings = new LinkedHashMap<>();
        settings.put("mode", "fast");
        settings.put("level", 3L);
        Object[] values = {
            new WebViewOptions(true, false, settings), new WebViewOptions(false, true, Collections.emptyMap()),
            new BrowserOptions(true), new BrowserOptions(false),
        };
        for (Object value : values) {
            assertEquals(value, roundTrip(codec, value));
        }
        assertUnsupported(codec, CameraLensDirection.FRONT);
    }

    @Test
    public void tagsMeanTheVariantsOwnTypes() {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        new ValueCodec(0).writeValue(stream, CameraLensDirection.FRONT);
        byte[] front = stream.toByteArray();
        // The first byte is the type tag, and variant 0 writes 129 for a CameraLensDirection.
        assertEquals((byte) 129, front[0]);
        // An unknown raw value under an enum tag reads as null.
        byte[] unknown = front.clone();
        // Bytes 2 through 9 are overwritten with the long 9, whose low byte goes first on
        // little-endian and last on big-endian, giving an enum raw value that reads back as null.
        Arrays.fill(unknown, 2, 10, (byte) 0);
        unknown[ByteOrder.nativeOrder() == ByteOrder.LITTLE_ENDIAN ? 2 : 9] = 9;
        assertNull(new ValueCodec(0).readValue(ByteBuffer.wrap(unknown).order(ByteOrder.nativeOrder())));
        // Variant 1 reads tag 129 as a WebViewOptions list, so the long payload gives nothing.
        assertNull(new ValueCodec(1).readValue(ByteBuffer.wrap(front).order(ByteOrder.nativeOrder())));
    }

    /**
     * Writing a type the variant does not own must throw IllegalArgumentException; if the write
     * returns, the test fails and names the value.
     */
    private static void assertUnsupported(ValueCodec codec, Object value) {
        try {
            codec.writeValue(new ByteArrayOutputStream(), value);
            fail(String.valueOf(value));
        } catch (IllegalArgumentException expected) {
        }
    }
}
