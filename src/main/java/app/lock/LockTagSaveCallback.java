/*
 * Receives the tags picked for one note and joins them into a single comma-separated string. It
 * saves that string on the note through the activity's view model. It then gives the view model's
 * tag map to the list adapter and refreshes the list.
 */
package app.lock;

import com.zallalin.now.bean.KNoteBean;
import com.zallalin.now.bean.TagBean;
import com.zallalin.now.modules.lock.LockActivity;

import java.util.HashMap;
import java.util.List;

import app.adapter.NoteListAdapter;
import callback.Callback2;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import app.util.crypto.Prefs;
import app.util.crypto.HttpMethods;

public final class LockTagSaveCallback implements Callback2 {
    public final KNoteBean note;
    public final LockActivity activity;

    public LockTagSaveCallback(KNoteBean note, LockActivity activity) {
        this.activity = activity;
        this.note = note;
    }

    @Override
    public void onResult(Object obj) {
        List<TagBean> list = (List) obj;
        Intrinsics.checkNotNullParameter(list, "bean");
        String str = "";
        int i = 0;
        // 用逗号拼接所选标签
        for (TagBean tagBean : list) {
            int i2 = i + 1;
            // The first tag is appended after Prefs.begin on the empty string, and each later tag
            // comes after HttpMethods.join adds a comma, so three tags give two separators. An
            // empty list leaves str empty.
            str = Prefs.appendTag(tagBean, i == 0 ? Prefs.begin(str) : HttpMethods.join(str, ','));
            i = i2;
        }
        activity.getViewModel().updateTags(str, CollectionsKt.listOf(new KNoteBean[]{note}));
        NoteListAdapter noteListAdapter = activity.getRvAdapter();
        // The map is read after updateTags, so the adapter gets whatever map the view model holds
        // once that call returns.
        HashMap<String, String> tagMap = activity.getViewModel().getTagMap();
        noteListAdapter.setTagMap(tagMap);
        activity.getViewModel().refresh();
    }
}
