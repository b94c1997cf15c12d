/*
 * An animator callback for the old holder of one change. It calls dispatchChangeStarting at start
 * and, at end, restores the view and drops the holder from the adapter's animating set. The true
 * flag marks the old side of the change.
 */
package com.zallalin.now.widget.expandablerecyclerview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewPropertyAnimator;

/**
 * Ends the old row of a change as it fades out towards the new position (app.tasks.UiTask starts it): the view is put back in place and the animator is
 * told the change of this holder is over.
 */
public final class ChangeOutAnimatorListener extends AnimatorListenerAdapter {
    public final ExpandableRecyclerAdapter adapter;
    public final ExpandableRecyclerAdapter.ChangeInfo changeInfo;
    public final ViewPropertyAnimator animator;
    public final View view;

    public ChangeOutAnimatorListener(ExpandableRecyclerAdapter adapter, ExpandableRecyclerAdapter.ChangeInfo changeInfo, ViewPropertyAnimator animator, View view) {
        this.adapter = adapter;
        this.changeInfo = changeInfo;
        this.animator = animator;
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        adapter.dispatchChangeStarting(changeInfo.oldHolder, true);
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Detached first, so a later animation on the same animator does not call back into this
        // listener.
        animator.setListener(null);
        // Resets alpha and translation so the view looks normal when the holder is reused.
        view.setAlpha(1f);
        view.setTranslationX(0f);
        view.setTranslationY(0f);
        adapter.dispatchChangeFinished(changeInfo.oldHolder, true);
        // Removed before dispatchFinishedWhenDone runs, so this holder is already gone from
        // animatingViewHolders when that call looks.
        adapter.animatingViewHolders.remove(changeInfo.oldHolder);
        adapter.dispatchFinishedWhenDone();
    }
}
