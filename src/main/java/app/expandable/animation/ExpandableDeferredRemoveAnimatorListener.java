/*
 * Listens to an item's deferred removal slide and reports to the owning adapter. At the end it
 * detaches itself, resets the vertical offset, marks the holder finished, drops it from the
 * pending remove set, and asks the adapter to check whether every animation is done. Unlike the
 * other listeners, it then calls the adapter's separate remove-finished hook. A cancel only clears
 * the vertical offset.
 */
package app.expandable.animation;

import kotlin.jvm.internal.Intrinsics;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewPropertyAnimator;

import androidx.recyclerview.widget.RecyclerView;

import com.zallalin.now.widget.expandablerecyclerview.ExpandableRecyclerAdapter;

public final class ExpandableDeferredRemoveAnimatorListener extends AnimatorListenerAdapter {

    public final ExpandableRecyclerAdapter adapter;
    public final RecyclerView.ViewHolder holder;
    public final View itemView;
    public final ViewPropertyAnimator animator;

    public ExpandableDeferredRemoveAnimatorListener(View view, ViewPropertyAnimator animator, RecyclerView.ViewHolder holder, ExpandableRecyclerAdapter expandableRecyclerAdapter) {
        this.adapter = expandableRecyclerAdapter;
        this.holder = holder;
        this.itemView = view;
        this.animator = animator;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        Intrinsics.checkNotNullParameter(animator, "animator");
        // Detaching first keeps later animations on this view from reaching this listener.
        this.animator.setListener(null);
        // Clears the slide offset so the view is back in its laid-out place if the holder is
        // reused.
        this.itemView.setTranslationY(0.0f);
        ExpandableRecyclerAdapter expandableRecyclerAdapter = this.adapter;
        RecyclerView.ViewHolder holder = this.holder;
        expandableRecyclerAdapter.dispatchAnimationFinished(holder);
        // Removal comes before dispatchFinishedWhenDone so that call no longer sees this holder as
        // running.
        expandableRecyclerAdapter.removeAnimations.remove(holder);
        expandableRecyclerAdapter.dispatchFinishedWhenDone();
        // Called last, after the adapter's own bookkeeping for this holder is finished.
        expandableRecyclerAdapter.onRemoveAnimationFinished(holder);
    }

    @Override
    public final void onAnimationCancel(Animator animator) {
        Intrinsics.checkNotNullParameter(animator, "animator");
        this.itemView.setTranslationY(0.0f);
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        Intrinsics.checkNotNullParameter(animator, "animator");
        ExpandableRecyclerAdapter expandableRecyclerAdapter = this.adapter;
        // only a null check on the owner remains here
        expandableRecyclerAdapter.getClass();
    }
}
