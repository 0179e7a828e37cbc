// Stand-in for a bundled copy of Kotlin's Result helpers: builds a failed kotlin.Result value.
package androidx.datastore.preferences.protobuf;

public final class ResultSupport {
    private ResultSupport() {}

    public static Object createFailure(Throwable exception) {
        return kotlin.ResultKt.createFailure(exception);
    }
}
