/*
 * Confirm handler for a tag selection dialog. It copies the working selection into the caller's
 * selectTags list, reports that list to the callback, then closes the dialog.
 */
package app.folder;

import android.content.DialogInterface;

import java.util.ArrayList;

import app.ui.dialog.TagListCallback;
import callback.Callback2;
import kotlin.jvm.internal.Intrinsics;

public final class TagSelectClickListener implements DialogInterface.OnClickListener {
  /**
   * A list owned by the caller that is overwritten in place on confirm, so every holder of the
   * same list sees the new tags.
   */
  public final ArrayList selectTags;

  public final ArrayList selectList;

  public final Callback2 listener;

  public TagSelectClickListener(ArrayList arrayList, ArrayList arrayList2, TagListCallback tagListCallback) {
    this.selectTags = arrayList;
    this.selectList = arrayList2;
    this.listener = tagListCallback;
  }

  @Override
  public final void onClick(DialogInterface dialog, int i) {
    ArrayList selectTags = this.selectTags;
    Intrinsics.checkNotNullParameter(selectTags, "$selectTags");
    ArrayList selectList = this.selectList;
    Intrinsics.checkNotNullParameter(selectList, "$selectList");
    Callback2 listener = this.listener;
    Intrinsics.checkNotNullParameter(listener, "$listener");
    // Clear then addAll replaces the old selection instead of merging; old {a, b} and working {b,
    // c} give {b, c}.
    selectTags.clear();
    selectTags.addAll(selectList);
    listener.onResult(selectTags);
    if (dialog != null) {
      dialog.dismiss();
    }
  }
}
