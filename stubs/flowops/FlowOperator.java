// Stand-in for kotlinx-coroutines' flow operators as one class: map (kind 5) and dropWhile (kind 6)
// over upstream.
package flowops;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.FlowKt;

public class FlowOperator implements Flow<Object> {
    public Object upstream;
    public Object block;
    public int flowKind;

    /** block is the map transform (kind 5) or the dropWhile predicate (kind 6). */
    public FlowOperator(Object upstream, Object block, int flowKind, boolean flag) {
        this.upstream = upstream;
        this.block = block;
        this.flowKind = flowKind;
    }

    // The blocks are suspend functions (Function2 of value and continuation); the real operators run
    // them.
    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    public Object collect(FlowCollector<? super Object> collector, Continuation<? super Unit> continuation) {
        switch (flowKind) {
            case 5:
                return FlowKt.map((Flow) upstream, (Function2) block).collect(collector, continuation);
            case 6:
                return FlowKt.dropWhile((Flow) upstream, (Function2) block).collect(collector, continuation);
            default:
                throw new UnsupportedOperationException("not a flow");
        }
    }
}
