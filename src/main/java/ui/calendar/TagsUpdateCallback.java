package ui.calendar;

import kotlin.jvm.internal.Intrinsics;

import app.util.crypto.HttpMethods;
import app.util.crypto.Prefs;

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
    public final void invoke(Object list) {
        List nbList = (List) list;
        Intrinsics.checkParameter(nbList, "bean");
        // Joins the chosen tags into one comma-separated string
        String tags = "";
        int i = 0;
        for (Object item : nbList) {
            TagBean tagBean = (TagBean) item;
            StringBuilder sb;
            // No comma goes before the first tag, so two tags give "first,second".
            if (i == 0) {
                sb = Prefs.newBuilder(tags);
            } else {
                sb = HttpMethods.appendChar(tags, ',');
            }
            tags = Prefs.appendTagId(tagBean, sb);
            i++;
        }
        final TimesFragment fragment = viewModel;
        // If no tags were chosen, an empty string is stored for the note.
        fragment.getViewModel().insertNotesWithHost(tags, CollectionsKt.arrayListOf(new KNoteBean[]{note}));
        // The tag name map is given to the adapter before getData, so the reloaded items can show
        // tag names.
        fragment.getRvAdapter5().setTagsMap(fragment.getViewModel().getTagNameMap());
        fragment.getViewModel().getData();
    }

    public TagsUpdateCallback(TimesFragment TimesFragment, KNoteBean KNoteBean) {
        this.viewModel = TimesFragment;
        this.note = KNoteBean;
    }
}
