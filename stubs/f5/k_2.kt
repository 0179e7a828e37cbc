// Stand-in for a Flutter plugin's generated reply callback: h hands the call's result on.
package f5

class k_2(private val callback: (Result<Any?>) -> Unit) {
    fun h(result: Result<Any?>) {
        callback(result)
    }
}
