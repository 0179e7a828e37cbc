// Stand-in for generated suspend lambdas of the shared_preferences / DataStore code: kind 2 builds
// the Intent described by an argument map, kind 3 is the data flow's "already seen" test (a data
// state no newer than the start state).
package app.datastore.flow

import androidx.datastore.core.Data
import androidx.datastore.core.State
import android.content.Intent
import android.net.Uri
import kotlin.coroutines.Continuation

class SuspendBlock(
    val first: Any?,
    val second: Any?,
    completion: Continuation<*>?,
    val kind: Int,
) : suspend (Any?) -> Any? {

    constructor(first: Any?, completion: Continuation<*>?, kind: Int) : this(first, null, completion, kind)

    override suspend fun invoke(arg: Any?): Any? = when (kind) {
        2 -> buildIntent(second as Map<*, *>)
        else -> {
            val startState = first as State
            arg is Data && arg.version <= startState.version
        }
    }

    private fun buildIntent(arguments: Map<*, *>): Intent {
        val intent = Intent()
        (arguments["action"] as? String)?.let { intent.action = it }
        val data = (arguments["data"] as? String)?.let { Uri.parse(it) }
        val type = arguments["type"] as? String
        when {
            data != null && type != null -> intent.setDataAndType(data, type)
            data != null -> intent.data = data
            type != null -> intent.type = type
        }
        (arguments["package"] as? String)?.let { intent.setPackage(it) }
        (arguments["category"] as? String)?.let { intent.addCategory(it) }
        (arguments["flags"] as? Number)?.let { intent.addFlags(it.toInt()) }
        (arguments["arguments"] as? Map<*, *>)?.forEach { (key, value) ->
            val name = key as String
            when (value) {
                is String -> intent.putExtra(name, value)
                is Boolean -> intent.putExtra(name, value)
                is Int -> intent.putExtra(name, value)
                is Long -> intent.putExtra(name, value)
                is Double -> intent.putExtra(name, value)
            }
        }
        return intent
    }
}
