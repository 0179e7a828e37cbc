// Stand-in for Gson's MalformedJsonException under the app's name: the reader met text that is not
// JSON under its strictness.
package stream;

import java.io.IOException;

public final class MalformedJsonException extends IOException {
    public MalformedJsonException(String message) {
        super(message);
    }

    public MalformedJsonException(String message, Throwable cause) {
        super(message, cause);
    }
}
