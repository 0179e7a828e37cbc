// Stand-in for a Flutter plugin's generated reply callback: reply hands the call's result on.
package replies

class ReplyCallback(private val callback: (Result<Any?>) -> Unit) {
    fun reply(result: Result<Any?>) {
        callback(result)
    }
}
