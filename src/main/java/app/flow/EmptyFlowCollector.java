/*
 * A collector whose emit never returns; each call throws a NullPointerException.
 */
package app.flow;

import iLu4e28.u4e28il_2;

public final class EmptyFlowCollector implements FlowCollector<Object> {
    @Override
    public final Object emit(Object obj, lL1iu4e28.Iu4e28L_2<? super u4e28il_2> iu4e28L_2) {
        throw null;
    }
}
