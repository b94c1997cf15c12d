/*
 * A final pair of a node view and a side code, which link drawers read through the from and to
 * fields of LinkParams.
 */
package app.linkview;

import android.view.View;

/**
 * One end of a link the tree view draws: the node's view and the direction of the link (0 parent
 * on the left, 1 parent above, 3 parent on the right, 4 parent below).
 */
public class LinkEnd {
    public final View view;
    public final int side;

    public LinkEnd(View view, int side) {
        this.view = view;
        this.side = side;
    }
}
