// Stand-in for a DataStore-bundled helper class of small Kotlin-generated routines
// (string building, failures).
package androidx.datastore.preferences.protobuf;

public final class c_2 {
    private c_2() {}

    /** A builder holding prefix, value and suffix, for the caller to append to. */
    public static StringBuilder k(int value, String prefix, String suffix) {
        StringBuilder builder = new StringBuilder(prefix);
        builder.append(value);
        builder.append(suffix);
        return builder;
    }

    /** A failed kotlin.Result value holding exception (Kotlin's createFailure). */
    public static Object c(Throwable exception) {
        return kotlin.ResultKt.createFailure(exception);
    }

    /** prefix + value + suffix. */
    public static String h(String prefix, String value, String suffix) {
        return prefix + value + suffix;
    }

    /** prefix + value. */
    public static String e(int value, String prefix) {
        return prefix + value;
    }

    /** prefix + first + middle + second. */
    public static String d(int first, int second, String prefix, String middle) {
        return prefix + first + middle + second;
    }
}
