/*
 * Holds the state of one suspended call across resumptions: flag, collector, channel, iterator,
 * result and label. On resume, LlLI1 stores the result, sets label's top bit and re-enters IL丨丨l
 * with null arguments and this continuation.
 */
package app.flow;

import li1.LlLI1;
import li1.llliI_2;

@iu4e281Ii11l.lu4e28Li1LL(c = "kotlinx.coroutines.flow.FlowKt__ChannelsKt", f = "Channels.kt", l = {36, 37}, m = "emitAllImpl$FlowKt__ChannelsKt")
public final class EmitAllImplContinuation<T> extends app.coroutines.internal.I1I_2 {
    public boolean flag;
    public FlowCollector collector;
    public Object result;
    public llliI_2 iterator;
    public int label;
    public LlLI1 channel;

    @Override
    public final Object LlLI1(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return IIu4e28u4e281LL.ILil_2.IL丨丨l(null, null, false, this);
    }

    public EmitAllImplContinuation(lL1iu4e28.Iu4e28L_2<? super EmitAllImplContinuation> iu4e28L_2) {
        super((lL1iu4e28.Iu4e28L_2) iu4e28L_2);
    }
}
