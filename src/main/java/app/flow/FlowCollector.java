/*
 * Receiver of values; emit takes each value plus a continuation argument.
 */
package app.flow;

import iLu4e28.u4e28il_2;

public interface FlowCollector<T> {
    Object emit(T t, lL1iu4e28.Iu4e28L_2<? super u4e28il_2> iu4e28L_2);
}
