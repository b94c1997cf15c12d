/*
 * Flow backed by one stored block that takes a collector and a continuation; the constructor
 * narrows the block's wildcard type with an unchecked cast so it can be kept as one exact function
 * type.
 */
package app.flow;

import Lu4e281ILIu4e28I.llu4e28L1ii_2;
import iLu4e28.u4e28il_2;

public final class FlowBuilder<T> extends AbstractFlow<T> {
    public final llu4e28L1ii_2<FlowCollector<? super T>, lL1iu4e28.Iu4e28L_2<? super u4e28il_2>, Object> block;

    public FlowBuilder(llu4e28L1ii_2<? super FlowCollector<? super T>, ? super lL1iu4e28.Iu4e28L_2<? super u4e28il_2>, ? extends Object> llu4e28l1ii_2) {
        this.block = (llu4e28L1ii_2<FlowCollector<? super T>, lL1iu4e28.Iu4e28L_2<? super u4e28il_2>, Object>) (llu4e28L1ii_2) llu4e28l1ii_2;
    }
}
