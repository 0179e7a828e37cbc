// Stand-in for kotlinx-coroutines' MutableStateFlow (the real one).
package f9

typealias q_2 = kotlinx.coroutines.flow.MutableStateFlow<Any?>
