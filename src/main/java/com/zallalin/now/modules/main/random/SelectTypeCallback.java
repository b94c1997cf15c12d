/*
 * Applies a type picked in a bottom-sheet dialog. The type name becomes the title, and both static
 * ids are taken from the type, its own id and its book id. The dialog is then dismissed and notes
 * are reloaded for that selection.
 */
package com.zallalin.now.modules.main.random;

import android.app.Dialog;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import com.zallalin.now.bean.TypeBean;

import databinding.FragMainRandomBinding;

import callback.Callback2;

public final class SelectTypeCallback implements Callback2 {

    public final RandomFragment fragment;
    public final Dialog dialog;

    public SelectTypeCallback(RandomFragment randomFragment, BottomSheetDialog selectDialog) {
        this.fragment = randomFragment;
        this.dialog = selectDialog;
    }

    @Override // callback.Callback2
    public final void onResult(Object obj) {
        TypeBean typeBean = (TypeBean) obj;

        String typeName = typeBean.getTypeName();
        RandomFragment.Companion.setTitle(typeName);
        FragMainRandomBinding binding = this.fragment.getBinding();
        String str = RandomFragment.title;
        binding.tbTitle.setText(str);
        RandomFragment.selectedTypeId = typeBean.getTypeId();
        // The book id is read from the type itself, so loadNotes gets a book that matches the
        // chosen type.
        RandomFragment.selectedBookId = typeBean.getBookId();
        this.dialog.dismiss();
        this.fragment.getViewModel().loadNotes(RandomFragment.selectedTypeId, RandomFragment.selectedBookId);
    }
}
