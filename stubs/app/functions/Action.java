// Stand-in for Kotlin's no-argument function type as the app's callbacks implement it.
package app.functions;

import kotlin.jvm.functions.Function0;

public interface Action extends Function0<Object> {
    @Override
    Object invoke();
}
