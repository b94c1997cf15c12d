package app.expandable.animation;

import Lu4e28i.ILL_2;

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
public final class ExpandableRemoveAnimatorListener extends AnimatorListenerAdapter {

    public final ExpandableRecyclerAdapter adapter;
    public final RecyclerView.u4e28u4e28LLlI1_2 holder;
    public final View itemView;
    public final ViewPropertyAnimator animator;

    public ExpandableRemoveAnimatorListener(View view, ViewPropertyAnimator animator, RecyclerView.u4e28u4e28LLlI1_2 holder, ExpandableRecyclerAdapter expandableRecyclerAdapter) {
        this.adapter = expandableRecyclerAdapter;
        this.holder = holder;
        this.itemView = view;
        this.animator = animator;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        ILL_2.Ilil(animator, "animator");
        // Translation is reset on the end path too, so the holder is reported with no vertical
        // offset even without a cancel.
        this.itemView.setTranslationY(0.0f);
        // Detach before reporting, because the view's animator is reused and would otherwise call
        // back here.
        this.animator.setListener(null);
        ExpandableRecyclerAdapter expandableRecyclerAdapter = this.adapter;
        RecyclerView.u4e28u4e28LLlI1_2 holder = this.holder;
        expandableRecyclerAdapter.dispatchAnimationFinished(holder);
        expandableRecyclerAdapter.addAnimations.remove(holder);
        // Called only after the holder is out of addAnimations.
        expandableRecyclerAdapter.dispatchFinishedWhenDone();
    }

    @Override
    public final void onAnimationCancel(Animator animator) {
        ILL_2.Ilil(animator, "animator");
        this.itemView.setTranslationY(0.0f);
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        ILL_2.Ilil(animator, "animator");
        ExpandableRecyclerAdapter expandableRecyclerAdapter = this.adapter;
        // only a null check on the owner remains here
        expandableRecyclerAdapter.getClass();
    }
}
