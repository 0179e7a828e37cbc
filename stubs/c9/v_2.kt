// Stand-in for kotlinx-coroutines' CoroutineStart (the real enum).
package c9

typealias v_2 = kotlinx.coroutines.CoroutineStart
