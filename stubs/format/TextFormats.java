// Stand-in for OkHttp's internal text utilities: hex digits, US-locale formatting and the
// sensitive header names whose values are kept out of messages.
package format;

import java.util.Locale;

public final class TextFormats {
    /** The lowercase hex digits as ASCII bytes. */
    public static final byte[] BYTES = "0123456789abcdef".getBytes(java.nio.charset.StandardCharsets.US_ASCII);

    private TextFormats() {
    }

    public static String format(String format, Object... args) {
        return String.format(Locale.US, format, args);
    }

    /** True for headers whose values must not be logged. */
    public static boolean isSensitive(String name) {
        return name.equalsIgnoreCase("Authorization") || name.equalsIgnoreCase("Cookie")
                || name.equalsIgnoreCase("Proxy-Authorization") || name.equalsIgnoreCase("Set-Cookie");
    }

    /** The value of a hex digit, or -1 for any other char. */
    public static int hexDigitValue(char c) {
        if (c >= '0' && c <= '9') {
            return c - '0';
        }
        if (c >= 'a' && c <= 'f') {
            return c - 'a' + 10;
        }
        if (c >= 'A' && c <= 'F') {
            return c - 'A' + 10;
        }
        return -1;
    }
}
