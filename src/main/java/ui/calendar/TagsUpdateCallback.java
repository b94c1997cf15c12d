package ui.calendar;

import kotlin.jvm.internal.Intrinsics;


import com.zallalin.now.bean.KNoteBean;
import com.zallalin.now.bean.TagBean;
import com.zallalin.now.modules.main.time.TimesFragment;

import callback.Callback2;

import kotlin.collections.CollectionsKt;

import java.util.List;

public final class TagsUpdateCallback implements Callback2 {
    public final TimesFragment viewModel;
    public final KNoteBean note;


    @Override // callbacks.Callback2
    public final void onResult(Object list) {
        List nbList = (List) list;
        Intrinsics.checkNotNullParameter(nbList, "bean");
        // Joins the chosen tags into one comma-separated string
        String tags = "";
        int i = 0;
        for (Object item : nbList) {
            TagBean tagBean = (TagBean) item;
            tags = (i == 0 ? tags : tags + ',') + tagBean.getTagId();
            i++;
        }
        final TimesFragment fragment = viewModel;
        // If no tags were chosen, an empty string is stored for the note.
        fragment.getViewModel().insertNotesWithHost(tags, CollectionsKt.arrayListOf(new KNoteBean[]{note}));
        // The tag name map is given to the adapter before reset, so the reloaded items can show
        // tag names.
        fragment.getRvAdapter().setTagsMap(fragment.getViewModel().getTagNameMap());
        fragment.getViewModel().reset();
    }

    public TagsUpdateCallback(TimesFragment TimesFragment, KNoteBean KNoteBean) {
        this.viewModel = TimesFragment;
        this.note = KNoteBean;
    }
}
