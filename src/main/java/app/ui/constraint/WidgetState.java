/*
 * Mutable per-widget record for one owner widget at a given index. It holds start/end, resolution
 * and visibility flags, a position, weight and group, neighbouring anchor widgets on each side,
 * and referenced widgets. Callers fill it in after construction.
 */
package app.ui.constraint;

import java.util.ArrayList;

public final class WidgetState {
    public boolean hasEnd;
    public boolean hasStart;
    public int position;
    public boolean resolved;
    public AiModelListener solverVariable;
    public final AiModelListener owner;
    public final int index;
    public boolean allowsGone;
    /**
     * Weight starts at 0; the other non-final fields keep Java defaults, null or false, until set.
     */
    public float weight = 0.0F;
    public AiModelListener topAnchor;
    public AiModelListener startAnchor;
    public AiModelListener endAnchor;
    public AiModelListener bottomAnchor;
    public AiModelListener centerAnchor;
    public boolean visible;
    public ArrayList<AiModelListener> referencedWidgets;
    public int group;

    public WidgetState(AiModelListener owner, int index, boolean allowsGone) {
        // The constructor argument assigned below replaces this value.
        this.allowsGone = false;
        this.owner = owner;
        this.index = index;
        this.allowsGone = allowsGone;
    }
}
