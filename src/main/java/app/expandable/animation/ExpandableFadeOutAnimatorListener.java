/*
 * Listens to an item's fade-out removal and reports to the owning adapter when it ends. At the end
 * it detaches itself, restores full opacity, marks the holder finished, drops it from the pending
 * remove set, and asks the adapter to check whether every animation is done. It has no cancel
 * handler, so alpha is restored only here.
 */
package app.expandable.animation;

import kotlin.jvm.internal.Intrinsics;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewPropertyAnimator;

import androidx.recyclerview.widget.RecyclerView;

import com.zallalin.now.widget.expandablerecyclerview.ExpandableRecyclerAdapter;

public final class ExpandableFadeOutAnimatorListener extends AnimatorListenerAdapter {

    public final ExpandableRecyclerAdapter adapter;
    public final RecyclerView.ViewHolder holder;
    public final ViewPropertyAnimator animator;
    public final View itemView;

    public ExpandableFadeOutAnimatorListener(View view, ViewPropertyAnimator animator, RecyclerView.ViewHolder holder, ExpandableRecyclerAdapter expandableRecyclerAdapter) {
        this.adapter = expandableRecyclerAdapter;
        this.holder = holder;
        this.animator = animator;
        this.itemView = view;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        Intrinsics.checkNotNullParameter(animator, "animator");
        // Detaching first keeps later animations on the same view from calling back here.
        this.animator.setListener(null);
        // Resets the faded alpha so that a reused view is not drawn invisible.
        this.itemView.setAlpha(1.0f);
        ExpandableRecyclerAdapter expandableRecyclerAdapter = this.adapter;
        RecyclerView.ViewHolder holder = this.holder;
        expandableRecyclerAdapter.dispatchAnimationFinished(holder);
        // Removal comes before dispatchFinishedWhenDone so that call no longer counts this holder
        // as running.
        expandableRecyclerAdapter.removeAnimations.remove(holder);
        expandableRecyclerAdapter.dispatchFinishedWhenDone();
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        Intrinsics.checkNotNullParameter(animator, "animator");
        ExpandableRecyclerAdapter expandableRecyclerAdapter = this.adapter;
        // only a null check on the owner remains here
        expandableRecyclerAdapter.getClass();
    }
}
