/*
 * Lists the four states an iterator's progress can be in.
 */
package collections;

public enum IteratorState {
    Ready,
    NotReady,
    Done,
    Failed
}
