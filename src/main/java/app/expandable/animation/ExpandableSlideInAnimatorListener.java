/*
 * Handles the bookkeeping for one holder's slide-in among ExpandableRecyclerAdapter's add
 * animations. The fields keep the adapter, holder, view and animator it was built with.
 * onAnimationEnd does all of the adapter-side work, while cancel only resets the view.
 */
package app.expandable.animation;

import kotlin.jvm.internal.Intrinsics;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewPropertyAnimator;

import androidx.recyclerview.widget.RecyclerView;

import com.zallalin.now.widget.expandablerecyclerview.ExpandableRecyclerAdapter;

/**
 * Clears vertical translation on cancel and on end. On end it reports the holder and removes it
 * from addAnimations.
 */
public final class ExpandableSlideInAnimatorListener extends AnimatorListenerAdapter {

    public final ExpandableRecyclerAdapter adapter;
    public final RecyclerView.ViewHolder holder;
    public final View itemView;
    public final ViewPropertyAnimator animator;

    /**
     * The parameters arrive in a different order from the fields. The view passed first is the one
     * whose translationY gets reset.
     */
    public ExpandableSlideInAnimatorListener(View view, ViewPropertyAnimator animator, RecyclerView.ViewHolder holder, ExpandableRecyclerAdapter expandableRecyclerAdapter) {
        this.adapter = expandableRecyclerAdapter;
        this.holder = holder;
        this.itemView = view;
        this.animator = animator;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        // checkNotNullParameter throws NullPointerException for a null animator, the same check a
        // non-null Kotlin parameter gets.
        Intrinsics.checkNotNullParameter(animator, "animator");
        // Translation is reset on the end path too, so the holder is reported with no vertical
        // offset even without a cancel.
        this.itemView.setTranslationY(0.0f);
        // Detach before reporting, because the view's animator is reused and would otherwise call
        // back here.
        this.animator.setListener(null);
        ExpandableRecyclerAdapter expandableRecyclerAdapter = this.adapter;
        RecyclerView.ViewHolder holder = this.holder;
        expandableRecyclerAdapter.dispatchAnimationFinished(holder);
        expandableRecyclerAdapter.addAnimations.remove(holder);
        // Called only after the holder is out of addAnimations.
        expandableRecyclerAdapter.dispatchFinishedWhenDone();
    }

    /**
     * A cancelled Animator also calls onAnimationEnd afterwards, so only the offset is reset here
     * and the holder bookkeeping is left to onAnimationEnd.
     */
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
