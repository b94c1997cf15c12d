/*
 * Places a barrier at the outermost edge of a group of child widgets. resolveBarrierGroup runs
 * first. It picks a side from barrierType: 0 is left, 1 right, 2 top and 3 bottom. It gathers that
 * edge node from each counted child into the start node's targets, and it ties the barrier's own
 * run ends to start. applyBarrierPosition then takes the smallest or largest resolved child value,
 * adds the margin and resolves start. applyDimensions copies that value into the widget's x or y.
 */
package app.layout.barrier;

import constraint.AiModelListener;
import app.ui.constraint.Barrier;

import java.util.ArrayList;

public final class BarrierSolver extends WidgetRun {
    public BarrierSolver(AiModelListener listener) {
        super(listener);
    }

    @Override // layout.WidgetRun
    public void applyBarrierPosition(Dependency dependency) {
        Barrier barrier = (Barrier) this.widget;
        int type = barrier.barrierType;
        // min uses -1 as an unset marker, so the first target always replaces it. max starts at 0,
        // so targets that are all below zero leave max at 0. With no targets, a left or top
        // barrier resolves to margin - 1 and a right or bottom one resolves to margin.
        int min = -1;
        int max = 0;
        for (QueryHandler target : (ArrayList<QueryHandler>) this.start.targets) {
            int value = target.value;
            if (min == -1 || value < min) {
                min = value;
            }
            if (max < value) {
                max = value;
            }
        }
        // Types 0 and 2 are the left and top sides that resolveBarrierGroup sets, so the barrier
        // sits at the smallest edge. For example, targets 10, 30 and 20 with margin 5 resolve to
        // 15 here, and to 35 for types 1 and 3.
        if (type == 0 || type == 2) {
            QueryHandler minNode = this.start;
            int minPosition = min + barrier.margin;
            minNode.resolve(minPosition);
            return;
        }
        QueryHandler maxNode = this.start;
        int maxPosition = max + barrier.margin;
        maxNode.resolve(maxPosition);
    }

    @Override // layout.WidgetRun
    public void applyDimensions() {
        AiModelListener aiModelListener = this.widget;
        if (aiModelListener instanceof Barrier) {
            int type = ((Barrier) aiModelListener).barrierType;
            QueryHandler node = this.start;
            // Types 0 and 1 are horizontal sides, so the solved value is an x coordinate; every
            // other type writes y.
            if (type == 0 || type == 1) {
                aiModelListener.x = node.value;
            } else {
                aiModelListener.y = node.value;
            }
        }
    }

    /**
     * Links in both directions: dep goes into start's dependencies, and start goes into dep's
     * targets. This is the reverse orientation of the child-edge links built in
     * resolveBarrierGroup.
     */
    public void addDependency(QueryHandler dep) {
        QueryHandler node = this.start;
        node.dependencies.add(dep);
        dep.targets.add(node);
    }

    @Override // layout.WidgetRun
    public boolean isSolved() {
        // Reports unsolved whatever the state of start.
        return false;
    }

    @Override // layout.WidgetRun
    public void reset() {
        // Detaches the run from its group and clears the start node before links are built again.
        this.runGroup = null;
        this.start.clear();
    }

    @Override // layout.WidgetRun
    public void resolveBarrierGroup() {
        AiModelListener aiModelListener = this.widget;
        if (aiModelListener instanceof Barrier) {
            QueryHandler node = this.start;
            // This is set before the type check, so an unknown type still leaves start marked as
            // delegating, with no links and no node type.
            node.delegateToWidgetRun = true;
            Barrier barrier = (Barrier) aiModelListener;
            int type = barrier.barrierType;
            boolean allowsUnconnected = barrier.allowsUnconnected;
            ArrayList<QueryHandler> arrayList = node.targets;
            WidgetRun run;
            if (type == 0) {
                node.type = QueryHandler.Type.LEFT;
                for (int i = 0; i < barrier.widgetCount; i++) {
                    AiModelListener child = barrier.widgets[i];
                    // A child whose visibility is 8 is skipped unless the barrier allows
                    // unconnected widgets. Each counted child's start edge becomes a target whose
                    // value later feeds the minimum.
                    if (allowsUnconnected || child.visibility != 8) {
                        QueryHandler childNode = child.horizontalRun.start;
                        childNode.dependencies.add(node);
                        arrayList.add(childNode);
                    }
                }
                addDependency(this.widget.horizontalRun.start);
                run = this.widget.horizontalRun;
            } else if (type == 1) {
                node.type = QueryHandler.Type.RIGHT;
                for (int i = 0; i < barrier.widgetCount; i++) {
                    AiModelListener child = barrier.widgets[i];
                    if (allowsUnconnected || child.visibility != 8) {
                        // Right barriers collect each child's end edge, which is what later yields
                        // the maximum.
                        QueryHandler childNode = child.horizontalRun.end;
                        childNode.dependencies.add(node);
                        arrayList.add(childNode);
                    }
                }
                addDependency(this.widget.horizontalRun.start);
                run = this.widget.horizontalRun;
            } else if (type == 2) {
                node.type = QueryHandler.Type.TOP;
                for (int i = 0; i < barrier.widgetCount; i++) {
                    AiModelListener child = barrier.widgets[i];
                    if (allowsUnconnected || child.visibility != 8) {
                        // Top barriers use the vertical run's start edges, mirroring the left
                        // case.
                        QueryHandler childNode = child.verticalRun.start;
                        childNode.dependencies.add(node);
                        arrayList.add(childNode);
                    }
                }
                addDependency(this.widget.verticalRun.start);
                run = this.widget.verticalRun;
            } else if (type == 3) {
                node.type = QueryHandler.Type.BOTTOM;
                for (int i = 0; i < barrier.widgetCount; i++) {
                    AiModelListener child = barrier.widgets[i];
                    if (allowsUnconnected || child.visibility != 8) {
                        QueryHandler childNode = child.verticalRun.end;
                        childNode.dependencies.add(node);
                        arrayList.add(childNode);
                    }
                }
                addDependency(this.widget.verticalRun.start);
                run = this.widget.verticalRun;
            } else {
                return;
            }
            // The run's end is linked here for every known type, after its start was linked in the
            // branch, so both ends of the chosen direction list start as a target.
            addDependency(run.end);
        }
    }
}
