// Stand-in for a library class under this short name. As a flow operator (the 4-argument
// constructor) it stands for kotlinx-coroutines' map (kind 5) and dropWhile (kind 6) over upstream.
package l4;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.FlowKt;

public class h0_2 implements Flow<Object> {
    public Object upstream;
    public Object block;
    public int flowKind;

    /** block is the map transform (kind 5) or the dropWhile predicate (kind 6). */
    public h0_2(Object upstream, Object block, int flowKind, boolean flag) {
        this.upstream = upstream;
        this.block = block;
        this.flowKind = flowKind;
    }

    // The blocks are suspend functions (Function2 of value and continuation); the real operators run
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

    // As Tink's ProtoParametersSerialization (i makes one), j holds the key template (q4.z1_2).
    public Object j;

    public h0_2(q4.z1_2 keyTemplate) {
        this.j = keyTemplate;
    }

    /** The proto parameters serialization of keyTemplate. */
    public static h0_2 i(q4.z1_2 keyTemplate) {
        return new h0_2(keyTemplate);
    }
}
