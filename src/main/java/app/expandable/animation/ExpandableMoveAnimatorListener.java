/*
 * Listens to an item's move animation and reports to the owning adapter. It keeps the horizontal
 * and vertical distance of the move so that a cancel resets only the axes that actually moved. At
 * the end it detaches itself, marks the holder finished, drops it from the pending move set, and
 * asks the adapter to check whether every animation is done.
 */
package app.expandable.animation;

import kotlin.jvm.internal.Intrinsics;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewPropertyAnimator;

import androidx.recyclerview.widget.RecyclerView;

import com.zallalin.now.widget.expandablerecyclerview.ExpandableRecyclerAdapter;

public final class ExpandableMoveAnimatorListener extends AnimatorListenerAdapter {

    public final ExpandableRecyclerAdapter adapter;
    public final RecyclerView.ViewHolder holder;
    /**
     * Horizontal distance of the move. Only its zero or non-zero value is used, on cancel.
     */
    public final int deltaX;
    public final View itemView;
    /**
     * Vertical distance of the move. Like deltaX, it is only tested against zero on cancel.
     */
    public final int deltaY;
    public final ViewPropertyAnimator animator;

    public ExpandableMoveAnimatorListener(ExpandableRecyclerAdapter expandableRecyclerAdapter, RecyclerView.ViewHolder holder, int deltaX, View view, int deltaY, ViewPropertyAnimator animator) {
        this.adapter = expandableRecyclerAdapter;
        this.holder = holder;
        this.deltaX = deltaX;
        this.itemView = view;
        this.deltaY = deltaY;
        this.animator = animator;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        Intrinsics.checkNotNullParameter(animator, "animator");
        // Detaching first keeps later animations on this view from reaching this listener.
        this.animator.setListener(null);
        ExpandableRecyclerAdapter expandableRecyclerAdapter = this.adapter;
        RecyclerView.ViewHolder holder = this.holder;
        expandableRecyclerAdapter.dispatchAnimationFinished(holder);
        // Removal comes before dispatchFinishedWhenDone so that call no longer counts this holder
        // as running.
        expandableRecyclerAdapter.moveAnimations.remove(holder);
        expandableRecyclerAdapter.dispatchFinishedWhenDone();
    }

    @Override
    public final void onAnimationCancel(Animator animator) {
        Intrinsics.checkNotNullParameter(animator, "animator");
        // An axis that did not move keeps its translation. For example, deltaX 0 and deltaY 40
        // resets only Y.
        if (this.deltaX != 0) {
            this.itemView.setTranslationX(0.0f);
        }
        if (this.deltaY != 0) {
            this.itemView.setTranslationY(0.0f);
        }
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        Intrinsics.checkNotNullParameter(animator, "animator");
        ExpandableRecyclerAdapter expandableRecyclerAdapter = this.adapter;
        // only a null check on the owner remains here
        expandableRecyclerAdapter.getClass();
    }
}
