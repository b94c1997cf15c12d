/*
 * Opens an edit dialog for one idea when a list position is reported. The index picks the IdeaBean
 * from the activity's ideas, and its text fills the dialog under the edit title. Save and delete
 * go to separate callbacks bound to that same bean.
 */
package com.zallalin.now.modules.main.settings;

import callback.Callback2;

import com.zallalin.now.R;
import com.zallalin.now.bean.IdeaBean;

import app.dialog.DialogUtils;

import app.settings.handlers.IdeaDeleteCallback;
import app.settings.handlers.IdeaEditCallback;

import kotlin.jvm.internal.Intrinsics;

public final class IdeaEditListener implements Callback2 {
    public final IdeaManagerActivity activity;

    @Override
    public final void onResult(Object data) {
        // The index must be a valid position in getIdeas(), or the lookup fails before any dialog
        // appears.
        int index = ((Number)data).intValue();
        IdeaManagerActivity ideaActivity = this.activity;
        Object idea = ideaActivity.getIdeas().get(index);
        Intrinsics.checkNotNullExpressionValue(idea, "ideas[index]");
        IdeaBean bean = (IdeaBean)idea;
        String title = ideaActivity.getString(R.string.edit_pice);
        Intrinsics.checkNotNullExpressionValue(title, "getString(R.string.edit_pice)");
        // Both callbacks receive the bean itself, not the index, so they act on that entry even if
        // the list order changes later.
        DialogUtils.showEditDialog(ideaActivity, title, bean.getText(), new IdeaEditCallback(ideaActivity, bean),
                new IdeaDeleteCallback(ideaActivity, bean));
    }

    public IdeaEditListener(IdeaManagerActivity activity) {
        this.activity = activity;
    }
}
