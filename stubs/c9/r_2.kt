// Stand-in for kotlinx-coroutines' CoroutineDispatcher (the real class).
package c9

typealias r_2 = kotlinx.coroutines.CoroutineDispatcher
