/*
 * Pins decoding helpers in PluginSupport and DeviceHelper: lenient JSON parsing, little-endian
 * fixed-width reads, varint reads, length-prefixed bytes fields and byte escaping. Each varint or
 * bytes read returns the position just after the value and leaves the value in a DecodeRegisters.
 * Every case uses a hand-built byte array whose expected value is worked out in the assertion.
 */
package app.garrinor.plugin;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import app.device.DeviceHelper;
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.ByteString;
import com.google.gson.JsonObject;
import decoding.DecodeRegisters;
import json.JsonSyntaxError;
import org.junit.Test;

/** Gson's lenient parsing and the protobuf wire format (ArrayDecoders, TextFormat escaping). */
public class JsonAndProtobufTest {
    private static byte[] bytes(int... values) {
        byte[] out = new byte[values.length];
        for (int i = 0; i < values.length; i++) {
            // The cast keeps the low eight bits, so 0xff becomes -1 and 0x80 becomes -128.
            out[i] = (byte) values[i];
        }
        return out;
    }

    @Test
    public void parseJsonIsLenientButRejectsTrailingData() {
        // Unquoted names, single quotes and block comments are all accepted.
        JsonObject object = PluginSupport.parseJson("{name: 'Pizza', n: 2, /* c */ tags: [\"a\"]}").getAsJsonObject();
        assertEquals("Pizza", object.get("name").getAsString());
        assertEquals(2, object.get("n").getAsInt());
        assertEquals("a", object.getAsJsonArray("tags").get(0).getAsString());
        assertEquals(1.5, PluginSupport.parseJson(" 1.5 ").getAsDouble(), 0);
        // Empty input gives JSON null rather than an error.
        assertTrue(PluginSupport.parseJson("").isJsonNull());
        // Trailing text after a top-level null is accepted, unlike after the objects and arrays in
        // the list below.
        assertTrue(PluginSupport.parseJson("null x").isJsonNull());
        for (String bad : new String[] {"{} x", "{} {}", "[1] 2", "[1,", "{\"a\":", "{\"a\" 1}"}) {
            try {
                PluginSupport.parseJson(bad);
                fail(bad);
            } catch (JsonSyntaxError expected) {
            }
        }
    }

    @Test
    public void fixedWidthValuesAreLittleEndian() {
        // Reading from offset 1 skips the 9; the bytes 1, 2, 3, 4 go lowest first, giving
        // 0x04030201.
        assertEquals(0x04030201, PluginSupport.decodeFixed32(bytes(9, 1, 2, 3, 4), 1));
        // The byte is masked rather than sign-extended, so 0x80 reads as 128.
        assertEquals(0x80, PluginSupport.decodeFixed32(bytes(0x80, 0, 0, 0), 0));
        assertEquals(0x0807060504030201L, PluginSupport.decodeFixed64(bytes(1, 2, 3, 4, 5, 6, 7, 8), 0));
        // The last byte, 0x80, lands in the top bit and makes the long negative, while the low
        // 0xff stays 255.
        assertEquals(0x80000000_000000ffL, PluginSupport.decodeFixed64(bytes(0xff, 0, 0, 0, 0, 0, 0, 0x80), 0));
        // Byte 4 maps to bits 32 to 39, giving 0xff00000000.
        assertEquals(0xff00000000L, PluginSupport.decodeFixed64(bytes(0, 0, 0, 0, 0xff, 0, 0, 0), 0));
    }

    @Test
    public void varintsReadSevenBitsPerByte() {
        DecodeRegisters r = new DecodeRegisters();
        // The return is the position after the varint: offset 1 plus one byte gives 2.
        assertEquals(2, PluginSupport.readVarint32(bytes(0, 0x7f), 1, r));
        assertEquals(127, r.intValue);
        // 0xac has its continuation bit set and contributes 0x2c = 44; 0x02 adds 2 × 128 = 256,
        // for 300.
        assertEquals(2, PluginSupport.readVarint32(bytes(0xac, 0x02), 0, r));
        assertEquals(300, r.intValue);
        // Four bytes of seven one-bits give 28 bits, and 0x07 adds three more, for 2^31 - 1.
        assertEquals(5, PluginSupport.readVarint32(bytes(0xff, 0xff, 0xff, 0xff, 0x07), 0, r));
        assertEquals(Integer.MAX_VALUE, r.intValue);
        // A negative int32 takes ten bytes; only the low 32 bits are kept.
        byte[] minusOne = bytes(0xff, 0xff, 0xff, 0xff, 0xff, 0xff, 0xff, 0xff, 0xff, 0x01, 0x2a);
        // All ten bytes are consumed even though the 32-bit read keeps only the low 32 bits, which
        // are all ones.
        assertEquals(10, PluginSupport.readVarint32(minusOne, 0, r));
        assertEquals(-1, r.intValue);
        assertEquals(10, PluginSupport.readVarint64(minusOne, 0, r));
        assertEquals(-1L, r.longValue);
        // Starting at 10, the single byte 0x2a decodes to 42 and the position moves to 11.
        assertEquals(11, PluginSupport.readVarint64(minusOne, 10, r));
        assertEquals(42L, r.longValue);
        // Nine zero groups place the final 0x01 at bit 63, giving Long.MIN_VALUE.
        assertEquals(10, PluginSupport.readVarint64(bytes(0x80, 0x80, 0x80, 0x80, 0x80, 0x80, 0x80, 0x80, 0x80, 0x01), 0, r));
        assertEquals(Long.MIN_VALUE, r.longValue);
        // 0x10 at shift 28 sets bit 32, giving 1 << 32.
        assertEquals(5, PluginSupport.readVarint64(bytes(0x80, 0x80, 0x80, 0x80, 0x10), 0, r));
        assertEquals(1L << 32, r.longValue);
    }

    @Test
    public void bytesFieldsAreLengthPrefixed() throws Exception {
        DecodeRegisters r = new DecodeRegisters();
        // Length 3 at offset 1 is followed by abc; the return is 1 + 1 + 3 = 5, and the trailing d
        // is left unread.
        assertEquals(5, PluginSupport.decodeBytes(bytes(0, 3, 'a', 'b', 'c', 'd'), 1, r));
        assertArrayEquals("abc".getBytes(), ((ByteString) r.objectValue).toByteArray());
        assertEquals(1, PluginSupport.decodeBytes(bytes(0), 0, r));
        // A zero length yields the shared empty ByteString instance.
        assertSame(ByteString.EMPTY, r.objectValue);
        // A length of 4 with only three bytes left.
        assertDecodeFails("input ended unexpectedly", bytes(4, 'a', 'b', 'c'));
        // Five bytes decode to all 32 bits set, which as an int is -1, a negative length.
        assertDecodeFails("negative size", bytes(0xff, 0xff, 0xff, 0xff, 0x0f));
    }

    /**
     * The expected exception is the shaded protobuf type, matched by a substring of its message.
     */
    private static void assertDecodeFails(String reason, byte[] data) {
        try {
            PluginSupport.decodeBytes(data, 0, new DecodeRegisters());
            fail(reason);
        } catch (InvalidProtocolBufferException e) {
            assertTrue(e.getMessage(), e.getMessage().contains(reason));
        }
    }

    @Test
    public void escapeBytesFollowsCStringRules() {
        ByteString input = ByteString.copyFrom(bytes('a', ' ', '~', 7, 8, 9, 10, 11, 12, 13, '\\', '\'', '"', 0, 0x1b, 0x7f, 0x80, 0xff));
        // Printable ASCII stays as it is, bytes 7 to 13 take their letter escapes, and the
        // backslash and both quotes are escaped; every other byte becomes three octal digits, so 0
        // is \000, 0x1b is \033 and 0xff is \377.
        assertEquals("a ~\\a\\b\\t\\n\\v\\f\\r\\\\\\'\\\"\\000\\033\\177\\200\\377",
                DeviceHelper.INSTANCE.escapeBytes(input));
        assertEquals("", DeviceHelper.INSTANCE.escapeBytes(ByteString.EMPTY));
    }
}
