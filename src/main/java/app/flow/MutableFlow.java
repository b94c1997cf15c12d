/*
 * Flow that also takes values as a collector and can be cleared.
 */
package app.flow;

public interface MutableFlow<T> extends Flow<T>, FlowCollector<T> {
    void clear();
}
