/*
 * Listens to an item's add animation and reports to the owning adapter when it ends. At the end it
 * detaches itself, tells the adapter this holder has finished, drops the holder from the adapter's
 * pending add set, and lets the adapter check whether every animation is done. A cancel only
 * restores full opacity; the end callback still does the bookkeeping.
 */
package app.expandable.animation;

import kotlin.jvm.internal.Intrinsics;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewPropertyAnimator;

import androidx.recyclerview.widget.RecyclerView;

import com.zallalin.now.widget.expandablerecyclerview.ExpandableRecyclerAdapter;

public final class ExpandableAddAnimatorListener extends AnimatorListenerAdapter {

    /**
     * Owner whose addAnimations set and dispatch methods are updated when the animation ends.
     */
    public final ExpandableRecyclerAdapter adapter;
    public final RecyclerView.ViewHolder holder;
    public final View itemView;
    public final ViewPropertyAnimator animator;

    public ExpandableAddAnimatorListener(View view, ViewPropertyAnimator animator, RecyclerView.ViewHolder holder, ExpandableRecyclerAdapter expandableRecyclerAdapter) {
        this.adapter = expandableRecyclerAdapter;
        this.holder = holder;
        this.itemView = view;
        this.animator = animator;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        Intrinsics.checkNotNullParameter(animator, "animator");
        // Clears the listener on the view's animator so a later animation on the same view does
        // not call back into this finished one.
        this.animator.setListener(null);
        ExpandableRecyclerAdapter expandableRecyclerAdapter = this.adapter;
        RecyclerView.ViewHolder holder = this.holder;
        expandableRecyclerAdapter.dispatchAnimationFinished(holder);
        // The holder leaves the pending set before dispatchFinishedWhenDone runs, so that call no
        // longer counts it as running.
        expandableRecyclerAdapter.addAnimations.remove(holder);
        expandableRecyclerAdapter.dispatchFinishedWhenDone();
    }

    @Override
    public final void onAnimationCancel(Animator animator) {
        Intrinsics.checkNotNullParameter(animator, "animator");
        // Puts the view back to fully opaque so a cancelled fade-in does not leave it partly
        // transparent.
        this.itemView.setAlpha(1.0f);
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        Intrinsics.checkNotNullParameter(animator, "animator");
        ExpandableRecyclerAdapter expandableRecyclerAdapter = this.adapter;
        // only a null check on the owner remains here
        expandableRecyclerAdapter.getClass();
    }
}
