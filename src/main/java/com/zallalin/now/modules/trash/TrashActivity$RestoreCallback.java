/*
 * Handles the result of a restore on the trash list, given an ArrayList of notes. An empty list
 * ends selection mode, resets the header, posts MessBean(0, 0) on the default EventBus and shows a
 * success toast. A non-empty list refreshes the adapter and opens a TypeSelectDialog over the view
 * model's types and books, with a TrashRestoreListener that receives that list.
 */
package com.zallalin.now.modules.trash;

import util.ToastUtils;

import kotlin.jvm.internal.Intrinsics;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import app.folder.TypeSelectDialog;
import app.trash.TrashRestoreListener;

import com.zallalin.now.R;
import com.zallalin.now.bean.MessBean;

import callback.Callback2;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

public final class TrashActivity$RestoreCallback implements Callback2 {
   public final TrashActivity owner;

   @Override
   public final void onResult(Object data) {
      ArrayList bean = (ArrayList) data;
      // A null result fails this check and throws before any view is changed.
      Intrinsics.checkNotNullParameter(bean, "bean");
      if (bean.size() == 0) {
         this.owner.getRvAdapter().setState(false);
         // This is the same header state that TrashActivity.onKeyDown restores when leaving
         // selection mode: clear icon on the menu button, back arrow shown, title and avatar
         // hidden.
         this.owner.getBaseBinding().menuIcon.setImageResource(R.drawable.clear);
         this.owner.getBaseBinding().avatarIcon.setVisibility(View.GONE);
         this.owner.getBaseBinding().titleText.setVisibility(View.GONE);
         this.owner.getBaseBinding().backIcon.setVisibility(View.VISIBLE);
         EventBus.getDefault().post(new MessBean<Integer>(0, 0));

         String message = this.owner.getString(R.string.restore_success);
         Intrinsics.checkNotNullExpressionValue(message, "getString(R.string.restore_success)");
         ToastUtils.showToast((Context)this.owner, message);
      } else {
         this.owner.getRvAdapter().notifyDataSetChanged();
         Activity context = this.owner;
         ArrayList types = this.owner.getViewModel().getTypes();
         ArrayList books = this.owner.getViewModel().getBooks();
         int divideNum = 2;
         TypeSelectDialog dialog = new TypeSelectDialog(context, types, books, divideNum, new TrashRestoreListener(this.owner, bean), true, -2, -1, 0.875f);
         dialog.show();
      }

   }

   public TrashActivity$RestoreCallback(TrashActivity owner) {
      super();
      this.owner = owner;
   }
}
