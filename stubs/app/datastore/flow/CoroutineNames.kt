// Stand-in for the short names the obfuscated library calls give members of the real coroutine
// types: d = CoroutineContext.get, m = CoroutineContext.plus, f = CoroutineScope.coroutineContext,
// q = Flow.collect.
package app.datastore.flow

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

fun <E : CoroutineContext.Element> CoroutineContext.d(key: CoroutineContext.Key<E>): E? = get(key)

fun CoroutineContext.m(context: CoroutineContext): CoroutineContext = plus(context)

fun CoroutineScope.f(): CoroutineContext = coroutineContext

suspend fun <T> Flow<T>.q(collector: FlowCollector<T>) = collect(collector)
