// Stand-in for the Flutter engine's MethodCall: i is the method name, j the arguments.
// The (int, Object, Object) constructor makes the other class under this short name, a flow
// operator: kotlinx-coroutines' onStart (kind 5) or takeWhile (kind 6) over upstream.
package ra;

import java.util.Map;

import org.json.JSONObject;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.FlowKt;

public class c_2 implements Flow<Object> {
    public Object i;
    public Object j;

    public c_2(String method, Object arguments) {
        this.i = method;
        this.j = arguments;
    }

    // Flow operator form: kind, the upstream flow and the operator's block
    public int flowKind = -1;
    public Object upstream;
    public Object block;

    /** Kind 5: onStart(block) over upstream; kind 6: takeWhile(block) over upstream. */
    public c_2(int flowKind, Object first, Object second) {
        this.flowKind = flowKind;
        if (flowKind == 5) {
            this.block = first;
            this.upstream = second;
        } else {
            this.upstream = first;
            this.block = second;
        }
    }

    // The blocks are suspend functions (Function2 of value and continuation); the real operators run
    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    public Object collect(FlowCollector<? super Object> collector, Continuation<? super Unit> continuation) {
        switch (flowKind) {
            case 5:
                return FlowKt.onStart((Flow) upstream, (Function2) block).collect(collector, continuation);
            case 6:
                return FlowKt.takeWhile((Flow) upstream, (Function2) block).collect(collector, continuation);
            default:
                throw new UnsupportedOperationException("a method call is not a flow");
        }
    }

    /** The argument under key, when the arguments are a map or a JSON object; else null. */
    public final Object D(String key) {
        if (j instanceof Map) {
            return ((Map<?, ?>) j).get(key);
        }
        if (j instanceof JSONObject) {
            return ((JSONObject) j).opt(key);
        }
        if (j == null) {
            return null;
        }
        throw new ClassCastException();
    }
}
