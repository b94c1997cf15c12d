/*
 * Mutable cursor over a ConfirmPanel, starting before the first position and not done.
 */
package app.core;

public final class IteratorState {
    public boolean done = false;
    public int index = -1;
    public ConfirmPanel sequence;

    public IteratorState(ConfirmPanel sequence) {
        this.sequence = sequence;
    }
}
