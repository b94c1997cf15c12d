/*
 * Handles a book chosen from a list in a bottom-sheet dialog. It sets the title to the book name
 * and stores the book id in RandomFragment's static selection with the type id reset. It then
 * dismisses the dialog and reloads notes with those ids.
 */
package com.zallalin.now.modules.main.random;

import android.app.Dialog;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import com.zallalin.now.bean.BookBean;

import databinding.FragMainRandomBinding;

import callback.Callback2;

public final class SelectBookFromListCallback implements Callback2 {

    public final RandomFragment fragment;
    public final Dialog dialog;

    public SelectBookFromListCallback(RandomFragment randomFragment, BottomSheetDialog selectDialog) {
        this.fragment = randomFragment;
        this.dialog = selectDialog;
    }

    @Override // callback.Callback2
    public final void onResult(Object obj) {
        BookBean bookBean = (BookBean) obj;

        String bookName = bookBean.getBookName();
        RandomFragment.Companion.setTitle(bookName);
        FragMainRandomBinding binding = this.fragment.getBinding();
        String str = RandomFragment.title;
        binding.tbTitle.setText(str);
        // The type id is forced to -1 here, so only the book id from this pick shapes the reload.
        RandomFragment.selectedTypeId = -1;
        RandomFragment.selectedBookId = bookBean.getBookId();
        this.dialog.dismiss();
        this.fragment.getViewModel().loadNotes(RandomFragment.selectedTypeId, RandomFragment.selectedBookId);
    }
}
