/*
 * Receives the tags chosen for a single note and builds one string from them through the Prefs and
 * HttpMethods helpers. It stores the note with that string through the view model. It then reloads
 * the adapter's host names from the view model's tag-name map, refreshes the results and posts a
 * MessBean on the default EventBus.
 */
package app.search;

import com.zallalin.now.bean.KNoteBean;
import com.zallalin.now.bean.MessBean;
import com.zallalin.now.bean.TagBean;
import com.zallalin.now.modules.search.SearchActivity;

import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;
import app.util.crypto.Prefs;
import app.util.crypto.HttpMethods;
import org.greenrobot.eventbus.EventBus;
import callback.Callback2;
import kotlin.jvm.internal.Intrinsics;

public final  class NoteTagAccepter implements Callback2 {
    public final SearchActivity activity;
    public final KNoteBean note;

    public NoteTagAccepter(SearchActivity searchActivity, KNoteBean kNoteBean) {
        this.activity = searchActivity;
        this.note = kNoteBean;
    }

    @Override 
    public final void onResult(Object obj) {
        List list = (List) obj;
        Intrinsics.checkNotNullParameter(list, "bean");
        Iterator it = list.iterator();
        // With an empty list the loop never runs, so str stays "" and that empty string is still
        // passed on.
        int i = 0;
        String str = "";
        // joins the chosen tags with ','
        while (it.hasNext()) {
            int i2 = i + 1;
            TagBean tagBean = (TagBean) it.next();
            // The first tag goes through Prefs.begin and each later tag through beginWithSeparator
            // with ','; for example, three tags get two separators.
            if (i == 0) {
                str = Prefs.appendTag(tagBean, Prefs.begin(str));
            } else {
                str = Prefs.appendTag(tagBean, HttpMethods.beginWithSeparator(str, ','));
            }
            i = i2;
        }
        // The single note is wrapped in a one-element list for the bulk insert call.
        this.activity.getViewModel().insertNotesWithHost(str, CollectionsKt.arrayListOf(new KNoteBean[]{this.note}));
        // The tag-name map is read after the insert call, not before it.
        this.activity.getAdapter().setHostNames(this.activity.getViewModel().getTagNameMap());
        this.activity.refreshResults();
        EventBus.getDefault().post(new MessBean(0, 0));
    }
}
