package codec;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import messages.ConfigMap;
import messages.FlagValue;
import org.junit.Test;

/** Both variants write each custom type under its tag and read it back, next to the standard values. */
public class ValueCodecTest {
    private static Object roundTrip(ValueCodec codec, Object value) {
        u7.r_2 stream = new u7.r_2();
        codec.k(stream, value);
        ByteBuffer buffer = ByteBuffer.wrap(stream.toByteArray()).order(ByteOrder.nativeOrder());
        Object read = codec.e(buffer);
        assertEquals("bytes left over", 0, buffer.remaining());
        return read;
    }

    private static void assertStandardValues(ValueCodec codec) {
        Map<Object, Object> map = new LinkedHashMap<>();
        map.put("k", 1);
        map.put(2L, Arrays.asList(true, null));
        for (Object value : Arrays.asList(null, true, false, 7, -1L, Long.MAX_VALUE, 2.5, "طلب ✓", "",
                Collections.emptyList(), map)) {
            assertEquals(value, roundTrip(codec, value));
        }
        assertArrayEquals(new byte[] {1, -2, 3}, (byte[]) roundTrip(codec, new byte[] {1, -2, 3}));
    }

    @Test
    public void variantZeroRoundTripsTheCameraAndMediaTypes() {
        ValueCodec codec = new ValueCodec(0);
        assertStandardValues(codec);
        RangeValue range = new RangeValue(640.0, null, 80L);
        NamePair names = new NamePair("no_access", null);
        Object[] values = {
            CameraLensDirection.REAR, CameraLensDirection.FRONT, ImageOrientation.CAMERA, ImageOrientation.GALLERY,
            MediaType.IMAGE, MediaType.VIDEO,
            new ScheduledRange(true, false, 5L), new ScheduledRange(false, true, null),
            range, new RangeValue(null, 480.5, 100L),
            new RangeWrapper(range),
            new TimestampValue(30L), new TimestampValue(null),
            new LensPair(ImageOrientation.CAMERA, CameraLensDirection.FRONT),
            new LensPair(ImageOrientation.GALLERY, null),
            names,
            new TaggedMedia(MediaType.VIDEO, names, Arrays.asList("/a.mp4", "/b.mp4")),
            new TaggedMedia(MediaType.IMAGE, null, Collections.emptyList()),
        };
        for (Object value : values) {
            assertEquals(value, roundTrip(codec, value));
        }
        // Custom values nest inside standard ones.
        List<Object> list = Arrays.asList(MediaType.VIDEO, Collections.singletonMap("r", range), 3);
        assertEquals(list, roundTrip(codec, list));
        // The other variant's types are not this variant's to write.
        assertUnsupported(codec, new FlagValue(true));
    }

    @Test
    public void variantOneRoundTripsTheConfigTypes() {
        ValueCodec codec = new ValueCodec(1);
        assertStandardValues(codec);
        Map<Object, Object> settings = new LinkedHashMap<>();
        settings.put("mode", "fast");
        settings.put("level", 3L);
        Object[] values = {
            new ConfigMap(true, false, settings), new ConfigMap(false, true, Collections.emptyMap()),
            new FlagValue(true), new FlagValue(false),
        };
        for (Object value : values) {
            assertEquals(value, roundTrip(codec, value));
        }
        assertUnsupported(codec, CameraLensDirection.FRONT);
    }

    @Test
    public void tagsMeanTheVariantsOwnTypes() {
        u7.r_2 stream = new u7.r_2();
        new ValueCodec(0).k(stream, CameraLensDirection.FRONT);
        byte[] front = stream.toByteArray();
        assertEquals((byte) 129, front[0]);
        // An unknown raw value under an enum tag reads as null.
        byte[] unknown = front.clone();
        Arrays.fill(unknown, 2, 10, (byte) 0);
        unknown[ByteOrder.nativeOrder() == ByteOrder.LITTLE_ENDIAN ? 2 : 9] = 9;
        assertNull(new ValueCodec(0).e(ByteBuffer.wrap(unknown).order(ByteOrder.nativeOrder())));
        // Variant 1 reads tag 129 as a ConfigMap list, so the long payload gives nothing.
        assertNull(new ValueCodec(1).e(ByteBuffer.wrap(front).order(ByteOrder.nativeOrder())));
    }

    private static void assertUnsupported(ValueCodec codec, Object value) {
        try {
            codec.k(new u7.r_2(), value);
            fail(String.valueOf(value));
        } catch (IllegalArgumentException expected) {
        }
    }
}
