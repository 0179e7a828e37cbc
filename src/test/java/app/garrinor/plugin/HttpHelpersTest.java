package app.garrinor.plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import app.device.DeviceHelper;
import common.ParsedStatusLine;
import http.Headers;
import java.net.ProtocolException;
import org.junit.Test;
import protocol.HttpProtocol;

/** OkHttp's rules: status lines, host canonicalisation and header checks. */
public class HttpHelpersTest {
    private static void assertStatus(String line, HttpProtocol protocol, int code, String message) throws Exception {
        ParsedStatusLine parsed = DeviceHelper.INSTANCE.parseStatusLine(line);
        assertEquals(protocol, parsed.protocol);
        assertEquals(code, parsed.code);
        assertEquals(message, parsed.message);
    }

    @Test
    public void statusLinesParseAndMalformedOnesThrow() throws Exception {
        assertStatus("HTTP/1.1 200 OK", HttpProtocol.HTTP_1_1, 200, "OK");
        assertStatus("HTTP/1.0 404 Not Found", HttpProtocol.HTTP_1_0, 404, "Not Found");
        assertStatus("HTTP/1.1 204", HttpProtocol.HTTP_1_1, 204, "");
        assertStatus("ICY 200 OK", HttpProtocol.HTTP_1_0, 200, "OK");
        for (String bad : new String[] {"HTTP/1.2 200 OK", "HTTP/1.1  200 OK", "HTTP/1.1 20", "HTTP/1.1 200OK",
                "HTTP/1.1 2x0 OK", "HTTP/1.", "HTTP/2 200 OK", "SPDY/3 200 OK", ""}) {
            try {
                DeviceHelper.INSTANCE.parseStatusLine(bad);
                fail(bad);
            } catch (Exception e) {
                assertEquals(ProtocolException.class, e.getClass());
                assertEquals("Unexpected status line: " + bad, e.getMessage());
            }
        }
    }

    @Test
    public void hostNamesAreLowercasedPunycodedAndChecked() {
        assertEquals("www.example.com", PluginSupport.toCanonicalHost("WWW.Example.COM"));
        assertEquals("xn--bcher-kva.de", PluginSupport.toCanonicalHost("Bücher.de"));
        assertEquals("xn--n3h.net", PluginSupport.toCanonicalHost("☃.net"));
        assertEquals("192.168.0.1", PluginSupport.toCanonicalHost("192.168.0.1"));
        assertNull(PluginSupport.toCanonicalHost(""));
        for (String bad : new String[] {"a b.com", "a#b", "a%b", "a/b", "a?b", "a@b", "a\\b", "a\u0001b"}) {
            assertNull(bad, PluginSupport.toCanonicalHost(bad));
        }
        // A label longer than 63 characters fails IDN conversion.
        assertNull(PluginSupport.toCanonicalHost("a".repeat(64) + ".com"));
    }

    @Test
    public void ipv6LiteralsAreCanonicalised() {
        String[][] cases = {
            {"::1", "::1"},
            {"[::1]", "::1"},
            {"::", "::"},
            {"2001:0DB8:0000:0000:0000:0000:0000:0001", "2001:db8::1"},
            {"1:0:0:0:0:0:0:0", "1::"},
            {"1:0:0:2:0:0:0:3", "1:0:0:2::3"},
            {"1:0:0:2:0:0:3:4", "1::2:0:0:3:4"},
            {"1:0:2:3:4:5:6:7", "1:0:2:3:4:5:6:7"},
            {"1:2:3:4:5:6:1.2.3.4", "1:2:3:4:5:6:102:304"},
            {"[::127.0.0.1]", "::7f00:1"},
            {"::ffff:192.168.1.1", "192.168.1.1"},
        };
        for (String[] c : cases) {
            assertEquals(c[0], c[1], PluginSupport.toCanonicalHost(c[0]));
        }
        for (String bad : new String[] {"1::2::3", "1:2:3:4:5:6:7:8:9", "1:2:3:4:5:6:7", "12345::", "1:2:3:4:5:6:7:",
                ":1", "1:x::", "[::1", "::1.2.3", "::1.2.3.4.5", "::1.2.3.256", "::1.2.3.04", "::1..2.3",
                "1:2:3:4:5:6:7:1.2.3.4", "example.com:80"}) {
            assertNull(bad, PluginSupport.toCanonicalHost(bad));
        }
    }

    @Test
    public void headersAreTrimmedAndCheckedInPairs() {
        Headers headers = PluginSupport.headersOf(" Content-Type ", " text/plain ", "X-Tab", "a\tb", "Empty", "");
        assertEquals(3, headers.size());
        assertEquals("Content-Type", headers.name(0));
        assertEquals("text/plain", headers.value(0));
        assertEquals("a\tb", headers.get("x-tab"));
        assertEquals(0, PluginSupport.headersOf().size());

        assertRejected("Expected alternating header names and values", "a");
        assertRejected("Headers cannot be null", "a", null);
        assertRejected("name is empty", " ", "v");
        assertRejected("Unexpected char 0x20 at 1 in header name: a b", "a b", "v");
        assertRejected("Unexpected char 0xe9 at 1 in header name: né", "né", "v");
        assertRejected("Unexpected char 0x0a at 1 in X-Name value: a\nb", "X-Name", "a\nb");
        // Sensitive headers keep their value out of the message.
        assertRejected("Unexpected char 0x0a at 1 in Authorization value", "Authorization", "a\nb");
        assertRejected("Unexpected char 0x00 at 0 in set-cookie value", "set-cookie", "\u0000");
        // The checks also work on their own.
        try {
            PluginSupport.checkHeaderName("");
            fail();
        } catch (IllegalArgumentException e) {
            assertEquals("name is empty", e.getMessage());
        }
        PluginSupport.checkHeaderName("!#$%&'*+-.^_`|~09azAZ");
        PluginSupport.checkHeaderValue(" \t~", "X");
    }

    private static void assertRejected(String message, String... namesAndValues) {
        try {
            PluginSupport.headersOf(namesAndValues);
            fail(message);
        } catch (IllegalArgumentException e) {
            assertEquals(message, e.getMessage());
        }
    }
}
