/*
 * When an item callback delivers a position, it looks up that tag's name, id and count in the
 * activity's tag list. It then opens an edit dialog wired to a rename callback and, for named
 * tags, a delete action, and finally scrolls the tag list to its last item.
 */
package com.zallalin.now.modules.main.settings;

import android.text.TextUtils;

import app.binding.TagManagerBinding;

import app.dialog.DialogUtils;

import app.settings.handlers.TagDeleteAction2;
import app.settings.handlers.TagRenameCallback;

import com.zallalin.now.R;
import com.zallalin.now.bean.TagBean;

import callback.Callback2;

import kotlin.jvm.internal.Intrinsics;

public final class TagEditClickListener implements Callback2 {
   public final TagManagerActivity activity;

   public TagEditClickListener(TagManagerActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onResult(Object o) {
      // The callback argument is the adapter position; it must be a valid index into getTags() or
      // the lookups below throw.
      int position = ((Number) o).intValue();
      TagManagerActivity activity = this.activity;
      String name = ((TagBean) activity.getTags().get(position)).getName();
      long tagId = ((TagBean) activity.getTags().get(position)).getTagId();
      int count = ((TagBean) activity.getTags().get(position)).getCount();
      // This fails fast if the tag name is null, before the name is used as the dialog's initial
      // text.
      Intrinsics.checkNotNullParameter(name, "content");
      String title = activity.getString(R.string.edit_tag);
      Intrinsics.checkNotNullExpressionValue(title, "getString(R.string.edit_tag)");
      // Deleting is only offered for tags that have a name
      DialogUtils.showEditDialog(activity, title, name, new TagRenameCallback(activity, tagId, count),
            TextUtils.isEmpty(name) ? null : new TagDeleteAction2(activity, tagId));
      TagManagerBinding binding = (TagManagerBinding) activity.getActBinding();
      // The list cannot be empty here because get(position) already succeeded, so lastPosition is
      // at least 0; with five tags it is 4.
      int lastPosition = activity.getTags().size() - 1;
      binding.recyclerView.scrollToPosition(lastPosition);
   }
}
