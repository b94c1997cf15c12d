/*
 * An item animator for an ExpandableRecyclerView in which child rows slide toward or away from
 * their group's row while fading. The animate calls only queue work into the pending lists and
 * return true, so the RecyclerView calls runPendingAnimations, which starts removals at once. It
 * then turns the queued moves, changes and additions into batches handed to runnables, each
 * delayed so removals play first, then moves and changes, then additions. endAnimation and
 * endAnimations settle views and report each finish. isRunning looks at every list, so
 * dispatchFinishedWhenDone reports the end only once all of them are empty.
 */
package com.zallalin.now.widget.expandablerecyclerview;

import android.view.View;
import android.view.ViewPropertyAnimator;

import androidx.annotation.NonNull;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import java.util.ArrayList;
import java.util.List;

import app.backup3.DispatchRunnable;
import app.expandable.animation.ExpandableDeferredRemoveAnimatorListener;
import app.expandable.animation.ExpandableFadeOutAnimatorListener;
import app.tasks.UiTask;
import app.ui.ConfirmPanel;

/**
 * The item animator of an ExpandableRecyclerView (written from the pieces the tree keeps of it:
 * the add, move and change batch runnables app.backup3.DispatchRunnable, app.ui.ConfirmPanel and
 * app.tasks.UiTask, and the listeners in app.expandable.animation). It works like RecyclerView's
 * DefaultItemAnimator, except that child rows slide in from, and out to, their group's row:
 * rows of the last group (or of every group with alwaysTranslate) travel the whole group offset,
 * the others offsetFactor of it.
 */
public class ExpandableRecyclerAdapter extends SimpleItemAnimator {

    /** A pending move: the holder and its old and new position. */
    public static final class MoveInfo {
        /**
         * Positions are in pixels, as the RecyclerView passes them to animateMove; fromX and fromY
         * already include any translation the view had.
         */
        public final RecyclerView.ViewHolder holder;
        public final int fromX;
        public final int fromY;
        public final int toX;
        public final int toY;

        public MoveInfo(RecyclerView.ViewHolder holder, int fromX, int fromY, int toX, int toY) {
            this.holder = holder;
            this.fromX = fromX;
            this.fromY = fromY;
            this.toX = toX;
            this.toY = toY;
        }
    }

    /** A pending change: the old and new holder (either may be cleared once it ends). */
    public static final class ChangeInfo {
        /**
         * Not final: endChangeAnimationIfNecessary nulls the side that has ended, and
         * endChangeAnimation drops the entry once both are null.
         */
        public RecyclerView.ViewHolder oldHolder;
        public RecyclerView.ViewHolder newHolder;
        public final int fromX;
        public final int fromY;
        public final int toX;
        public final int toY;

        public ChangeInfo(RecyclerView.ViewHolder oldHolder, RecyclerView.ViewHolder newHolder, int fromX, int fromY, int toX, int toY) {
            this.oldHolder = oldHolder;
            this.newHolder = newHolder;
            this.fromX = fromX;
            this.fromY = fromY;
            this.toX = toX;
            this.toY = toY;
        }
    }

    /**
     * Used to reach the adapter and to find a group's row holder by adapter position.
     */
    public final ExpandableRecyclerView recyclerView;
    public long addDuration = ExpandableAdapter.EXPAND_ANIMATION_DURATION;
    public long removeDuration = ExpandableAdapter.EXPAND_ANIMATION_DURATION;
    public long moveDuration = ExpandableAdapter.EXPAND_ANIMATION_DURATION;
    public long changeDuration = ExpandableAdapter.EXPAND_ANIMATION_DURATION;
    /**
     * When set, removed child rows of every group slide, not only those of the last group.
     */
    public boolean alwaysTranslate;
    /**
     * Share of the group row's height that a non-last group's child slides: with a 120 px group
     * row and alwaysTranslate set, the child moves up 60 px.
     */
    public float offsetFactor = 0.5f;

    /**
     * Filled by the animate calls between layout passes and drained by runPendingAnimations or
     * endAnimations.
     */
    private final ArrayList<RecyclerView.ViewHolder> pendingRemovals = new ArrayList<>();
    private final ArrayList<RecyclerView.ViewHolder> pendingAdditions = new ArrayList<>();
    private final ArrayList<MoveInfo> pendingMoves = new ArrayList<>();
    private final ArrayList<ChangeInfo> pendingChangeInfos = new ArrayList<>();

    /** Batches waiting for their runnable (each runnable removes its own batch). */
    public final ArrayList<ArrayList<RecyclerView.ViewHolder>> additionsList = new ArrayList<>();
    public final ArrayList<ArrayList<MoveInfo>> movesList = new ArrayList<>();
    public final ArrayList<ArrayList<ChangeInfo>> pendingChanges = new ArrayList<>();

    /** Holders whose animation runs now. */
    public final ArrayList<RecyclerView.ViewHolder> addAnimations = new ArrayList<>();
    public final ArrayList<RecyclerView.ViewHolder> moveAnimations = new ArrayList<>();
    public final ArrayList<RecyclerView.ViewHolder> removeAnimations = new ArrayList<>();
    public final ArrayList<RecyclerView.ViewHolder> animatingViewHolders = new ArrayList<>();

    public ExpandableRecyclerAdapter(ExpandableRecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        // With change animations off, RecyclerView reuses the holder for an update, so
        // animateChange mostly gets the same holder twice and runs it as a move.
        setSupportsChangeAnimations(false);
    }

    public ExpandableAdapter<?> getExpandableAdapter() {
        return recyclerView.getExpandableAdapter();
    }

    /** How far a child row of the group travels: the height of the group's row (0 off screen). */
    public float getGroupOffset(int groupPosition) {
        ExpandableAdapter<?> adapter = getExpandableAdapter();
        if (adapter == null) {
            return 0f;
        }
        RecyclerView.ViewHolder group = recyclerView.findViewHolderForAdapterPosition(adapter.getGroupAdapterPosition(groupPosition));
        return group != null ? group.itemView.getHeight() : 0f;
    }

    @Override
    public long getAddDuration() {
        return addDuration;
    }

    @Override
    public long getRemoveDuration() {
        return removeDuration;
    }

    @Override
    public long getMoveDuration() {
        return moveDuration;
    }

    @Override
    public long getChangeDuration() {
        return changeDuration;
    }

    @Override
    public boolean animateRemove(RecyclerView.ViewHolder holder) {
        // Settling any earlier animation first keeps the holder from sitting in two lists at once.
        resetAnimation(holder);
        pendingRemovals.add(holder);
        return true;
    }

    @Override
    public boolean animateAdd(RecyclerView.ViewHolder holder) {
        resetAnimation(holder);
        // The row stays invisible from the layout pass until its add batch runs, which may be two
        // durations later.
        holder.itemView.setAlpha(0f);
        pendingAdditions.add(holder);
        return true;
    }

    @Override
    public boolean animateMove(RecyclerView.ViewHolder holder, int fromX, int fromY, int toX, int toY) {
        View view = holder.itemView;
        // The current translation is read before resetAnimation, because endAnimation zeroes the
        // translation of a pending move. A row interrupted mid-move therefore starts from where it
        // is drawn. For example, fromY 100 with translationY -20 gives fromY 80; with toY 200 the
        // delta is 120.
        fromX += (int) view.getTranslationX();
        fromY += (int) view.getTranslationY();
        resetAnimation(holder);
        int deltaX = toX - fromX;
        int deltaY = toY - fromY;
        // Nothing to animate: the finish is reported at once, and false tells RecyclerView that no
        // runPendingAnimations call is needed for it.
        if (deltaX == 0 && deltaY == 0) {
            dispatchMoveFinished(holder);
            return false;
        }
        if (deltaX != 0) {
            // Negative delta: in the example, translationY becomes -120, so the row at its new top
            // of 200 is drawn at 80 and later animates back to 0.
            view.setTranslationX(-deltaX);
        }
        if (deltaY != 0) {
            view.setTranslationY(-deltaY);
        }
        pendingMoves.add(new MoveInfo(holder, fromX, fromY, toX, toY));
        return true;
    }

    @Override
    public boolean animateChange(RecyclerView.ViewHolder oldHolder, RecyclerView.ViewHolder newHolder, int fromX, int fromY, int toX, int toY) {
        if (oldHolder == newHolder) {
            return animateMove(oldHolder, fromX, fromY, toX, toY);
        }
        // resetAnimation may zero the old view's translation and alpha, so they are saved and put
        // back, leaving the old row where it was drawn.
        float prevTranslationX = oldHolder.itemView.getTranslationX();
        float prevTranslationY = oldHolder.itemView.getTranslationY();
        float prevAlpha = oldHolder.itemView.getAlpha();
        resetAnimation(oldHolder);
        int deltaX = (int) (toX - fromX - prevTranslationX);
        int deltaY = (int) (toY - fromY - prevTranslationY);
        oldHolder.itemView.setTranslationX(prevTranslationX);
        oldHolder.itemView.setTranslationY(prevTranslationY);
        oldHolder.itemView.setAlpha(prevAlpha);
        if (newHolder != null) {
            resetAnimation(newHolder);
            // The new view starts over the old one's position, invisible, and the change batch
            // later moves and fades it in.
            newHolder.itemView.setTranslationX(-deltaX);
            newHolder.itemView.setTranslationY(-deltaY);
            newHolder.itemView.setAlpha(0f);
        }
        pendingChangeInfos.add(new ChangeInfo(oldHolder, newHolder, fromX, fromY, toX, toY));
        return true;
    }

    @Override
    public void runPendingAnimations() {
        // The flags are taken before the lists are cleared, because the delays below depend on
        // them.
        boolean removalsPending = !pendingRemovals.isEmpty();
        boolean movesPending = !pendingMoves.isEmpty();
        boolean changesPending = !pendingChangeInfos.isEmpty();
        boolean additionsPending = !pendingAdditions.isEmpty();
        if (!removalsPending && !movesPending && !additionsPending && !changesPending) {
            return;
        }
        for (RecyclerView.ViewHolder holder : pendingRemovals) {
            animateRemoveImpl(holder);
        }
        pendingRemovals.clear();
        if (movesPending) {
            // A copy goes into movesList, so endAnimation can still find and settle these holders
            // before the runnable runs.
            ArrayList<MoveInfo> moves = new ArrayList<>(pendingMoves);
            movesList.add(moves);
            pendingMoves.clear();
            Runnable mover = new ConfirmPanel(moves, 6, this);
            if (removalsPending) {
                // The runnable is posted on the first moved row's view after removeDuration, so
                // moves start when removals have faded. Without removals it runs now.
                ViewCompat.postOnAnimationDelayed(moves.get(0).holder.itemView, mover, removeDuration);
            } else {
                mover.run();
            }
        }
        if (changesPending) {
            ArrayList<ChangeInfo> changes = new ArrayList<>(pendingChangeInfos);
            pendingChanges.add(changes);
            pendingChangeInfos.clear();
            Runnable changer = new UiTask(changes, 4, this);
            if (removalsPending) {
                ViewCompat.postOnAnimationDelayed(changes.get(0).oldHolder.itemView, changer, removeDuration);
            } else {
                changer.run();
            }
        }
        if (additionsPending) {
            ArrayList<RecyclerView.ViewHolder> additions = new ArrayList<>(pendingAdditions);
            additionsList.add(additions);
            pendingAdditions.clear();
            Runnable adder = new DispatchRunnable(additions, 7, this);
            if (removalsPending || movesPending || changesPending) {
                // Additions wait for removals and then for the longer of moves and changes. With
                // every duration equal to D and removals plus moves pending, the delay is 2D; with
                // only changes pending it is D.
                long delay = (removalsPending ? removeDuration : 0)
                        + Math.max(movesPending ? moveDuration : 0, changesPending ? changeDuration : 0);
                ViewCompat.postOnAnimationDelayed(additions.get(0).itemView, adder, delay);
            } else {
                adder.run();
            }
        }
    }

    /** Child rows slide up under their group while fading; group rows only fade. */
    private void animateRemoveImpl(RecyclerView.ViewHolder holder) {
        View view = holder.itemView;
        ViewPropertyAnimator animation = view.animate();
        // isRunning counts this holder while removeAnimations holds it.
        removeAnimations.add(holder);
        if (holder.getItemViewType() != ExpandableAdapter.GROUP_VIEW_TYPE && getExpandableAdapter() != null) {
            // Only child rows get here; the group index decides whether the row takes the full
            // offset or the offsetFactor share.
            int groupPosition = ExpandableAdapter.getItemPosition(holder).groupPosition;
            boolean last = groupPosition == getExpandableAdapter().getGroupCount() - 1;
            float offset = getGroupOffset(groupPosition);
            if (last || alwaysTranslate) {
                // A negative translation moves the row up under its group row. The last group's
                // children travel the whole row height, and other groups' children travel offset
                // times offsetFactor.
                animation.translationY(-(last ? offset : offset * offsetFactor)).alpha(0f).setDuration(removeDuration)
                        .setListener(new ExpandableDeferredRemoveAnimatorListener(view, animation, holder, this)).start();
                // Returning keeps the fade-only animation below from being started on the same
                // view.
                return;
            }
        }
        // Group rows, rows of non-last groups without alwaysTranslate, and every row when there is
        // no adapter only fade out.
        animation.alpha(0f).setDuration(removeDuration)
                .setListener(new ExpandableFadeOutAnimatorListener(view, animation, holder, this)).start();
    }

    /** A removed row may be reused: it gets its full opacity back. */
    public void onRemoveAnimationFinished(RecyclerView.ViewHolder holder) {
        holder.itemView.setAlpha(1f);
    }

    /**
     * Cancels the running property animation and settles every queued or batched entry of the
     * holder, so a new animate call starts from a clean view.
     */
    private void resetAnimation(RecyclerView.ViewHolder holder) {
        holder.itemView.animate().cancel();
        endAnimation(holder);
    }

    @Override
    public void endAnimation(@NonNull RecyclerView.ViewHolder item) {
        View view = item.itemView;
        view.animate().cancel();
        for (int i = pendingMoves.size() - 1; i >= 0; i--) {
            if (pendingMoves.get(i).holder == item) {
                view.setTranslationY(0f);
                view.setTranslationX(0f);
                dispatchMoveFinished(item);
                pendingMoves.remove(i);
            }
        }
        endChangeAnimation(pendingChangeInfos, item);
        if (pendingRemovals.remove(item)) {
            view.setAlpha(1f);
            dispatchRemoveFinished(item);
        }
        if (pendingAdditions.remove(item)) {
            view.setAlpha(1f);
            dispatchAddFinished(item);
        }
        for (int i = pendingChanges.size() - 1; i >= 0; i--) {
            ArrayList<ChangeInfo> changes = pendingChanges.get(i);
            endChangeAnimation(changes, item);
            if (changes.isEmpty()) {
                pendingChanges.remove(i);
            }
        }
        for (int i = movesList.size() - 1; i >= 0; i--) {
            ArrayList<MoveInfo> moves = movesList.get(i);
            for (int j = moves.size() - 1; j >= 0; j--) {
                if (moves.get(j).holder == item) {
                    view.setTranslationY(0f);
                    view.setTranslationX(0f);
                    dispatchMoveFinished(item);
                    moves.remove(j);
                    if (moves.isEmpty()) {
                        movesList.remove(i);
                    }
                    // A holder sits at most once in a batch, so the search moves on to the next
                    // batch.
                    break;
                }
            }
        }
        for (int i = additionsList.size() - 1; i >= 0; i--) {
            ArrayList<RecyclerView.ViewHolder> additions = additionsList.get(i);
            if (additions.remove(item)) {
                view.setAlpha(1f);
                dispatchAddFinished(item);
                if (additions.isEmpty()) {
                    additionsList.remove(i);
                }
            }
        }
        dispatchFinishedWhenDone();
    }

    /**
     * An entry stays in the list until both of its sides have ended. If only the old holder ended,
     * the entry stays for the new one.
     */
    private void endChangeAnimation(List<ChangeInfo> infos, RecyclerView.ViewHolder item) {
        for (int i = infos.size() - 1; i >= 0; i--) {
            ChangeInfo info = infos.get(i);
            if (endChangeAnimationIfNecessary(info, item) && info.oldHolder == null && info.newHolder == null) {
                infos.remove(info);
            }
        }
    }

    /**
     * Returns false when the item is neither side of this change. Otherwise it clears that side,
     * restores the view to full opacity and zero translation, and reports whether the old or the
     * new holder finished.
     */
    private boolean endChangeAnimationIfNecessary(ChangeInfo info, RecyclerView.ViewHolder item) {
        boolean oldItem = false;
        if (info.newHolder == item) {
            info.newHolder = null;
        } else if (info.oldHolder == item) {
            info.oldHolder = null;
            oldItem = true;
        } else {
            return false;
        }
        item.itemView.setAlpha(1f);
        item.itemView.setTranslationX(0f);
        item.itemView.setTranslationY(0f);
        dispatchChangeFinished(item, oldItem);
        return true;
    }

    @Override
    public boolean isRunning() {
        return !pendingAdditions.isEmpty() || !pendingChangeInfos.isEmpty() || !pendingMoves.isEmpty()
                || !pendingRemovals.isEmpty() || !moveAnimations.isEmpty() || !removeAnimations.isEmpty()
                || !addAnimations.isEmpty() || !animatingViewHolders.isEmpty() || !movesList.isEmpty()
                || !additionsList.isEmpty() || !pendingChanges.isEmpty();
    }

    /** Tells the RecyclerView once the last running animation has ended. */
    public void dispatchFinishedWhenDone() {
        if (!isRunning()) {
            dispatchAnimationsFinished();
        }
    }

    @Override
    public void endAnimations() {
        // Settles everything still waiting in this order: moves, removals, additions and changes.
        // Each entry's finish is reported before the list is cleared.
        for (int i = pendingMoves.size() - 1; i >= 0; i--) {
            MoveInfo item = pendingMoves.get(i);
            item.holder.itemView.setTranslationY(0f);
            item.holder.itemView.setTranslationX(0f);
            dispatchMoveFinished(item.holder);
        }
        pendingMoves.clear();
        for (int i = pendingRemovals.size() - 1; i >= 0; i--) {
            dispatchRemoveFinished(pendingRemovals.get(i));
        }
        pendingRemovals.clear();
        for (int i = pendingAdditions.size() - 1; i >= 0; i--) {
            RecyclerView.ViewHolder item = pendingAdditions.get(i);
            item.itemView.setAlpha(1f);
            dispatchAddFinished(item);
        }
        pendingAdditions.clear();
        for (int i = pendingChangeInfos.size() - 1; i >= 0; i--) {
            ChangeInfo info = pendingChangeInfos.get(i);
            if (info.oldHolder != null) {
                endChangeAnimationIfNecessary(info, info.oldHolder);
            }
            if (info.newHolder != null) {
                endChangeAnimationIfNecessary(info, info.newHolder);
            }
        }
        pendingChangeInfos.clear();
        if (!isRunning()) {
            return;
        }
        // The batches already handed to runnables are settled the same way; clearing movesList,
        // additionsList and pendingChanges leaves the runnables with emptied lists.
        for (int i = movesList.size() - 1; i >= 0; i--) {
            ArrayList<MoveInfo> moves = movesList.get(i);
            for (int j = moves.size() - 1; j >= 0; j--) {
                MoveInfo info = moves.get(j);
                info.holder.itemView.setTranslationY(0f);
                info.holder.itemView.setTranslationX(0f);
                dispatchMoveFinished(info.holder);
                moves.remove(j);
            }
        }
        movesList.clear();
        for (int i = additionsList.size() - 1; i >= 0; i--) {
            ArrayList<RecyclerView.ViewHolder> additions = additionsList.get(i);
            for (int j = additions.size() - 1; j >= 0; j--) {
                RecyclerView.ViewHolder item = additions.get(j);
                item.itemView.setAlpha(1f);
                dispatchAddFinished(item);
                additions.remove(j);
            }
        }
        additionsList.clear();
        for (int i = pendingChanges.size() - 1; i >= 0; i--) {
            ArrayList<ChangeInfo> changes = pendingChanges.get(i);
            for (int j = changes.size() - 1; j >= 0; j--) {
                ChangeInfo info = changes.get(j);
                if (info.oldHolder != null) {
                    endChangeAnimationIfNecessary(info, info.oldHolder);
                }
                if (info.newHolder != null) {
                    endChangeAnimationIfNecessary(info, info.newHolder);
                }
            }
            changes.clear();
        }
        pendingChanges.clear();
        // Property animations still playing are cancelled; what happens to those holders
        // afterwards is left to the animators' listeners.
        cancelAll(removeAnimations);
        cancelAll(moveAnimations);
        cancelAll(addAnimations);
        cancelAll(animatingViewHolders);
        dispatchAnimationsFinished();
    }

    private static void cancelAll(List<RecyclerView.ViewHolder> viewHolders) {
        for (int i = viewHolders.size() - 1; i >= 0; i--) {
            viewHolders.get(i).itemView.animate().cancel();
        }
    }
}
