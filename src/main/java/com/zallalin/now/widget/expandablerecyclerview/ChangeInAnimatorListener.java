/*
 * An animator callback for the new holder of one change. At start it calls dispatchChangeStarting.
 * At end it restores the view's animated properties and drops the holder from the adapter's
 * animating set. The false flag marks the new side of the change.
 */
package com.zallalin.now.widget.expandablerecyclerview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewPropertyAnimator;

/**
 * Ends the new row of a change as it fades in at its place (app.tasks.UiTask starts it): the view is put back in place and the animator is
 * told the change of this holder is over.
 */
public final class ChangeInAnimatorListener extends AnimatorListenerAdapter {
    public final ExpandableRecyclerAdapter adapter;
    public final ExpandableRecyclerAdapter.ChangeInfo changeInfo;
    public final ViewPropertyAnimator animator;
    public final View view;

    public ChangeInAnimatorListener(ExpandableRecyclerAdapter adapter, ExpandableRecyclerAdapter.ChangeInfo changeInfo, ViewPropertyAnimator animator, View view) {
        this.adapter = adapter;
        this.changeInfo = changeInfo;
        this.animator = animator;
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        adapter.dispatchChangeStarting(changeInfo.newHolder, false);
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
        adapter.dispatchChangeFinished(changeInfo.newHolder, false);
        // Removed before dispatchFinishedWhenDone runs, so this holder is already gone from
        // animatingViewHolders when that call looks.
        adapter.animatingViewHolders.remove(changeInfo.newHolder);
        adapter.dispatchFinishedWhenDone();
    }
}
