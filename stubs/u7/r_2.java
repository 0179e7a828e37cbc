// Stand-in for the Flutter engine's StandardMessageCodec output stream: a byte array stream whose
// bytes the codec writes one value at a time.
package u7;

import java.io.ByteArrayOutputStream;

public class r_2 extends ByteArrayOutputStream {
    /** The internal buffer; only the first size() bytes are written data. */
    public byte[] buffer() {
        return buf;
    }
}
