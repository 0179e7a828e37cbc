// Stand-in for kotlinx-coroutines' Dispatchers: a is the default dispatcher.
package c9

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

object e0_2 {
    @JvmField
    val a: CoroutineDispatcher = Dispatchers.Default
}
