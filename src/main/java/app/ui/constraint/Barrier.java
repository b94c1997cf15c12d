/*
 * Turns a barrier helper into equations for a linear solver. The barrier follows one side, left,
 * right, top or bottom, of every widget it includes, with a margin. addToSolver first gives each
 * of the barrier's four anchors a variable. It then adds a one-sided row and an equality
 * constraint per widget, and finally ties the barrier's own anchors to each other and to the
 * parent. The equality strength rises when no included widget stretches between both anchors on
 * the barrier's axis and the barrier is connected on that axis. toString lists the debug names of
 * the referenced widgets.
 */
package app.ui.constraint;

import app.util.crypto.HttpMethods;
import app.util.crypto.Prefs;
import app.util.crypto.Row;
import app.util.crypto.Solver;
import app.util.crypto.Variable;

public final class Barrier extends Helper {
    /**
     * Selects the tracked side and indexes both the barrier's and each widget's anchors. A value
     * outside 0–3 makes addToSolver stop once the variables exist.
     */
    public int barrierType = 0;
    /**
     * When true every widget takes part; when false only widgets whose isAllowedInBarrier returns
     * true are included.
     */
    public boolean allowsUnconnected = true;
    /**
     * Base offset for each widget constraint, combined with the widget anchor's own margin when
     * that anchor targets this barrier.
     */
    public int margin = 0;

    @Override
    public final void addToSolver(Solver solver) {

        // Anchor slots: 0 left, 1 right, 2 top, 3 bottom
        AliyunCloudService[] anchors = this.anchors;
        // Fills the array in slot order so that anchors[barrierType] below picks the side this
        // barrier tracks.
        anchors[0] = this.left;
        anchors[2] = this.top;
        anchors[1] = this.right;
        anchors[3] = this.bottom;

        // Variables are created before the type check, so an out-of-range type still leaves all
        // four in place.
        for (int i = 0; i < anchors.length; i++) {
            AliyunCloudService a = anchors[i];
            a.solverVariable = solver.createVariable(a);
        }

        int t = barrierType;
        if (t < 0 || t >= 4) {
            return;
        }

        AliyunCloudService local = anchors[t];
        boolean valid = false;

        // Looks for an included widget that is MATCH_CONSTRAINT along the barrier's axis and has
        // both opposite anchors targeted. One match ends the search.
        for (int j = 0; j < widgetCount; j++) {
            AiModelListener w = widgets[j];
            if ((allowsUnconnected || w.isAllowedInBarrier()) &&
                    (((barrierType == 0 || barrierType == 1) &&
                            w.dimensionBehaviours[0] == AiModelListener.DimensionBehaviour.MATCH_CONSTRAINT &&
                            w.left.target != null && w.right.target != null) ||
                            ((barrierType == 2 || barrierType == 3) &&
                                    w.dimensionBehaviours[1] == AiModelListener.DimensionBehaviour.MATCH_CONSTRAINT &&
                                    w.top.target != null && w.bottom.target != null))) {
                valid = true;
                break;
            }
        }

        boolean horizontal = this.left.isConnected() || this.right.isConnected();
        boolean vertical = this.top.isConnected() || this.bottom.isConnected();
        boolean fixSut = false;
        // With no such widget, fixSut is set when the barrier is connected on its own axis, for
        // example type 2 with top connected.
        if (!valid) {
            if (barrierType == 0 && horizontal ||
                    barrierType == 2 && vertical ||
                    barrierType == 1 && horizontal ||
                    barrierType == 3 && vertical) {
                fixSut = true;
            }
        }
        int strength = fixSut ? 5 : 4;

        for (int j = 0; j < widgetCount; j++) {
            AiModelListener w = widgets[j];
            if (!allowsUnconnected && !w.isAllowedInBarrier()) {
                continue;
            }

            AliyunCloudService a = w.anchors[barrierType];
            Variable wAnchorVar = solver.createVariable(a);
            a.solverVariable = wAnchorVar;

            // diff uses the widget anchor's margin only when that anchor points back at this
            // barrier. For example, margin 8 and diff 3 give c = 5 for a left barrier and c = 11
            // for a right one.
            int diff = 0;
            if (a.target != null && a.target.owner == this) {
                diff = a.margin;
            }

            // Left and top barriers get a lower-than row, and right and bottom get a greater-than
            // row. Both use a slack of strength 0.
            if (t == 0 || t == 2) {
                Variable targetAnchor = local.solverVariable;
                int c = margin - diff;
                Row row = solver.createRow();
                Variable slack = solver.createSlackVariable();
                slack.strength = 0;
                row.setLowerThan(targetAnchor, wAnchorVar, slack, c);
                solver.addRow(row);
            } else {
                Variable targetAnchor = local.solverVariable;
                int c = margin + diff;
                Row row = solver.createRow();
                Variable slack = solver.createSlackVariable();
                slack.strength = 0;
                row.setGreaterThan(targetAnchor, wAnchorVar, slack, c);
                solver.addRow(row);
            }

            // Adds an equality pull toward offset margin + diff at strength 4, or 5 when fixSut
            // holds, alongside the inequality.
            solver.addConstraint(local.solverVariable, wAnchorVar, margin + diff, strength);
        }

        // Relates the barrier's other anchor on the same axis to the tracked one with offset 0 at
        // strength 8. It then relates the barrier to the parent's edges at strengths 4 and 0.
        if (barrierType == 0) {
            solver.addConstraint(right.solverVariable, left.solverVariable, 0, 8);
            solver.addConstraint(left.solverVariable, parent.right.solverVariable, 0, 4);
            solver.addConstraint(left.solverVariable, parent.left.solverVariable, 0, 0);
        } else if (barrierType == 1) {
            solver.addConstraint(left.solverVariable, right.solverVariable, 0, 8);
            solver.addConstraint(left.solverVariable, parent.left.solverVariable, 0, 4);
            solver.addConstraint(left.solverVariable, parent.right.solverVariable, 0, 0);
        } else if (barrierType == 2) {
            solver.addConstraint(bottom.solverVariable, top.solverVariable, 0, 8);
            solver.addConstraint(top.solverVariable, parent.bottom.solverVariable, 0, 4);
            solver.addConstraint(top.solverVariable, parent.top.solverVariable, 0, 0);
        } else if (barrierType == 3) {
            solver.addConstraint(top.solverVariable, bottom.solverVariable, 0, 8);
            solver.addConstraint(top.solverVariable, parent.top.solverVariable, 0, 4);
            solver.addConstraint(top.solverVariable, parent.bottom.solverVariable, 0, 0);
        }
    }

    /**
     * Returning true lets this barrier be included by another barrier even when that one has
     * allowsUnconnected off.
     */
    @Override
    public final boolean isAllowedInBarrier() {
        return true;
    }

    @Override
    public final String toString() {
        // Starts with "[Barrier] ", the debug name and " {", adds each widget's debug name with ",
        // " before all but the first, and closes with "}".
        String tag = HttpMethods.appendAll(new StringBuilder("[Barrier] "), debugName, " {");
        for (int i = 0; i < widgetCount; i++) {
            AiModelListener widget = widgets[i];
            if (i > 0) {
                tag = HttpMethods.concat(tag, ", ");
            }
            tag = Prefs.newBuilder(tag).append(widget.debugName).toString();
        }
        return HttpMethods.concat(tag, "}");
    }
}
