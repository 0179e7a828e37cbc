// Stand-in for the static members Kotlin compiles for kotlin.Result (constructor-impl, isFailure-impl,
// ...), which Java cannot name. Values are the real kotlin.Result representation: a success is the
// value itself, a failure a kotlin.Result.Failure (made by kotlin.ResultKt.createFailure).
package results;

public final class Result {
    private Result() {}

    /** Wraps value as a Result: the value itself. */
    public static Object constructor_impl(Object value) {
        return value;
    }

    public static boolean isFailure_impl(Object result) {
        return result instanceof kotlin.Result.Failure;
    }

    public static boolean isSuccess_impl(Object result) {
        return !(result instanceof kotlin.Result.Failure);
    }

    /** The failure's exception, or null for a success. */
    public static Throwable exceptionOrNull_impl(Object result) {
        return result instanceof kotlin.Result.Failure ? ((kotlin.Result.Failure) result).exception : null;
    }
}
