// Stand-in for Gson's report of a failed reflective constructor call: throws the real
// com.google.gson.JsonIOException with message and cause.
package gsonhelpers;

import com.google.gson.JsonIOException;

public final class ConstructorFailures {
    private ConstructorFailures() {}

    public static void throwJsonIoException(String message, Throwable cause) {
        throw new JsonIOException(message, cause);
    }
}
