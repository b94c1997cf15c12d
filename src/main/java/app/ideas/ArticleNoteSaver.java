/*
 * Saves the article open in the detail activity as a new note once the user picks a category. It
 * builds a note from the activity's title and URL and inserts it through the view model's
 * repository. It then posts an event-bus message, shows a success dialog and hides the save button
 * so the same page is not offered for saving again.
 */
package app.ideas;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.zallalin.now.R;
import com.zallalin.now.bean.MessBean;
import com.zallalin.now.bean.NoteBean;
import com.zallalin.now.bean.TypeBean;
import com.zallalin.now.modules.web.ArticleDetailActivity;

import hashing.MessageDialog;
import org.greenrobot.eventbus.EventBus;
import callback.Callback2;
import kotlin.jvm.internal.Intrinsics;

public final class ArticleNoteSaver implements Callback2 {
    public final ArticleDetailActivity activity;

    public ArticleNoteSaver(ArticleDetailActivity articleDetailActivity) {
        this.activity = articleDetailActivity;
    }

    @Override // listeners.ResultListener
    public final void onResult(Object obj) {
        // The picked category arrives as an untyped result and must be a TypeBean. Only its type
        // id is used, to file the note.
        TypeBean typeBean2 = (TypeBean) obj;
        Intrinsics.checkNotNullParameter(typeBean2, "bean");
        ArticleDetailActivity articleDetailActivity = this.activity;
        String string = articleDetailActivity.getString(R.string.save);
        String str = articleDetailActivity.title;
        String str2 = articleDetailActivity.url;
        int typeId = typeBean2.getTypeId();
        Intrinsics.checkNotNullParameter(str, "title");
        Intrinsics.checkNotNullParameter(str2, "content");
        // The URL is passed where the note's content goes. The current time fills the id argument
        // and the timestamp arguments.
        NoteBean noteBean = new NoteBean((int) System.currentTimeMillis(), str, str2, "", System.currentTimeMillis(),
                System.currentTimeMillis(), 0L, typeId, 2, false, false, System.currentTimeMillis(), "");
        ((NoOpAction) articleDetailActivity.viewModel.getValue()).getRepository().insertNote(noteBean);
        // Posts MessBean(0, 0) on the default EventBus so subscribers can react to the insert.
        EventBus.getDefault().post(new MessBean<>(0, 0));
        new MessageDialog(articleDetailActivity, string + articleDetailActivity.getString(R.string.success)).show();
        ((FloatingActionButton) articleDetailActivity.getActBinding().firstDivider).setVisibility(8);
    }
}
