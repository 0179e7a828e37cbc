// Stand-in for an Okio-style byte buffer used to build ASCII text: bytes written in order, read
// back as one string that empties the buffer.
package buffer;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;

public final class TextBuilder {
    private final ByteArrayOutputStream bytes = new ByteArrayOutputStream();

    public TextBuilder writeByte(int b) {
        bytes.write(b);
        return this;
    }

    /** Writes value in lowercase hex without leading zeros ("0" for zero). */
    public TextBuilder writeHex(long value) {
        String hex = Long.toHexString(value);
        for (int i = 0; i < hex.length(); i++) {
            bytes.write(hex.charAt(i));
        }
        return this;
    }

    /** The buffered bytes as UTF-8; the buffer is empty afterwards. */
    public String readString() {
        String text = new String(bytes.toByteArray(), StandardCharsets.UTF_8);
        bytes.reset();
        return text;
    }

    public long size() {
        return bytes.size();
    }
}
