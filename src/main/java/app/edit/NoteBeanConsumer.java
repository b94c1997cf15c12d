/*
 * Forwards a selected note's title, collect id and type name to the mind map activity's editor
 * helper as event code -33.
 */
package app.edit;

import kotlin.jvm.internal.Intrinsics;

import com.zallalin.now.bean.KNoteBean;
import com.zallalin.now.modules.edit.MindMapEditActivity;

import callback.Callback2;

import app.listener.ColorListener;

public final class NoteBeanConsumer implements Callback2 {
    public final MindMapEditActivity activity;

    @Override
    public final void onResult(Object obj) {
        KNoteBean kNoteBean = (KNoteBean) obj;
        Intrinsics.checkNotNullParameter(kNoteBean, "bean");
        ColorListener colorListener = this.activity.editorHelper;
        // When editorHelper is null, the note is ignored.
        if (colorListener != null) {
            colorListener.onEvent(-33, kNoteBean.getTitle(), kNoteBean.getCollectId(), kNoteBean.getTypeName());
        }
    }

    public NoteBeanConsumer(MindMapEditActivity mindMapEditActivity) {
        this.activity = mindMapEditActivity;
    }
}
