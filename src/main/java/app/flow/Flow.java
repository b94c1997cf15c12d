/*
 * Source of values that collect hands to a given collector.
 */
package app.flow;

import iLu4e28.u4e28il_2;

public interface Flow<T> {
    Object collect(FlowCollector<? super T> flowCollector, lL1iu4e28.Iu4e28L_2<? super u4e28il_2> iu4e28L_2);
}
