/*
 * Handles a book picked in a bottom-sheet dialog but acts only when the book id or parent id is
 * non-zero. In that case it sets the title and points the static selection at the book with the
 * type id reset. It then closes the dialog and reloads notes.
 */
package com.zallalin.now.modules.main.random;

import android.app.Dialog;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import com.zallalin.now.bean.BookBean;

import databinding.FragMainRandomBinding;

import callback.Callback2;

public final class SelectValidBookCallback implements Callback2 {

    public final RandomFragment fragment;
    public final Dialog dialog;

    public SelectValidBookCallback(RandomFragment randomFragment, BottomSheetDialog selectDialog) {
        this.fragment = randomFragment;
        this.dialog = selectDialog;
    }

    @Override // callback.Callback2
    public final void onResult(Object obj) {
        BookBean bookBean = (BookBean) obj;

        // A book with both ids zero is not selectable
        if (bookBean.getBookId() != 0 || bookBean.getParentId() != 0) {
            // Example: bookId 0 with parentId 3 still passes the check; only 0 and 0 do nothing,
            // which leaves the dialog open and the selection unchanged.
            String bookName = bookBean.getBookName();
            RandomFragment.Companion.setTitle(bookName);
            FragMainRandomBinding binding = this.fragment.getBinding();
            String str = RandomFragment.title;
            binding.tbTitle.setText(str);
            // As with the other book picks, the type id is set to -1 before the reload.
            RandomFragment.selectedTypeId = -1;
            RandomFragment.selectedBookId = bookBean.getBookId();
            this.dialog.dismiss();
            this.fragment.getViewModel().loadNotes(RandomFragment.selectedTypeId, RandomFragment.selectedBookId);
        }
    }
}
