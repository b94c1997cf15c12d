/*
 * Sets up the edit activity's two side drawers when they open. The left drawer holds the headings
 * of the note. They are extracted the first time it opens and extracted again only when the text
 * in the search input or the note's action value has changed since last time, which the activity
 * tracks in searchText and mode. Choosing a heading goes to HeadBeanCallback. The right drawer
 * holds ideas. Its text watcher and adapter are created once and kept on the activity, while the
 * list of ideas is loaded again on every open through BeanListUpdater. The close, slide and state
 * callbacks do nothing beyond the null check.
 */
package app.edit;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.IdeaAdapter;
import app.adapter.TitleAdapter;
import app.common.MarkdownUtils;
import kotlinx.coroutines.BuildersKt;
import app.dialog.SwitchClickListener;
import util.ToastUtils;

import com.google.android.flexbox.FlexboxLayoutManager;
import com.zallalin.now.modules.edit.EditDrawerActivity;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class SearchDrawerListener implements DrawerLayout.DrawerListener {
    public final EditDrawerActivity state;
    public final LinearLayout titleContainer;
    public final RecyclerView titleList;
    public final RecyclerView ideaList;
    public final EditText ideaSearch;
    public final ImageView ideaClearButton;

    public SearchDrawerListener(com.zallalin.now.modules.edit.EditDrawerActivity state,
                                android.widget.LinearLayout titleContainer,
                                androidx.recyclerview.widget.RecyclerView titleList,
                                androidx.recyclerview.widget.RecyclerView ideaList,
                                android.widget.EditText ideaSearch,
                                android.widget.ImageView ideaClearButton) {
        this.state = state;
        this.titleContainer = titleContainer;
        this.titleList = titleList;
        this.ideaList = ideaList;
        this.ideaSearch = ideaSearch;
        this.ideaClearButton = ideaClearButton;
    }

    @Override
    public final void onDrawerOpened(View drawerView) {
        Intrinsics.checkNotNullParameter(drawerView, "drawerView");
        com.zallalin.now.modules.edit.EditDrawerActivity activity = this.state;
        // The flag is set for either drawer before the code tells them apart, and nothing here
        // resets it.
        activity.drawerOpened = true;
        if (Intrinsics.areEqual(drawerView, activity.getBinding().leftNav)) {
            com.zallalin.now.modules.edit.EditDrawerActivity editActivity = this.state;
            LinearLayout linearLayout = titleContainer;
            Intrinsics.checkNotNullExpressionValue(linearLayout, "lyTitle");
            RecyclerView recyclerView = titleList;
            Intrinsics.checkNotNullExpressionValue(recyclerView, "rvTitle");
            // On the first open, the adapter is null, so headings are extracted from the current
            // text, the list is attached with a vertical layout, and the text is saved for the
            // next change check.
            if (editActivity.titleAdapter == null) {
                ArrayList arrayList = editActivity.getTitles();
                String text = editActivity.getBinding().searchInput.getText().toString();
                arrayList.addAll(MarkdownUtils.MarkdownParser.extractHeadings(editActivity.getNote().getAction(), text));
                // 8 is View.GONE and 0 is View.VISIBLE, so the heading section is hidden when the
                // note has no headings.
                linearLayout.setVisibility(editActivity.getTitles().size() == 0 ? 8 : 0);
                editActivity.titleAdapter = new TitleAdapter(editActivity, editActivity.getTitles());
                recyclerView.setAdapter(editActivity.titleAdapter);
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(editActivity, 1, false);
                linearLayoutManager.setOrientation(1);
                recyclerView.setLayoutManager(linearLayoutManager);
                editActivity.searchText = editActivity.getBinding().searchInput.getText().toString();
            } else if (!TextUtils.equals(editActivity.searchText, editActivity.getBinding().searchInput.getText().toString())
                    || editActivity.mode != editActivity.getNote().getAction()) {
                // The shared list is cleared before new headings are added, so the adapter, which
                // holds the same list, shows no stale entries after notifyDataSetChanged.
                editActivity.getTitles().clear();
                ArrayList arrayList2 = editActivity.getTitles();
                String text2 = editActivity.getBinding().searchInput.getText().toString();
                arrayList2.addAll(MarkdownUtils.MarkdownParser.extractHeadings(editActivity.getNote().getAction(), text2));
                linearLayout.setVisibility(editActivity.getTitles().size() == 0 ? 8 : 0);
                TitleAdapter titleAdapter = editActivity.titleAdapter;
                if (titleAdapter != null) {
                    titleAdapter.notifyDataSetChanged();
                }
                editActivity.searchText = editActivity.getBinding().searchInput.getText().toString();
            }
            // The action value is saved on every open, so the next comparison uses the value seen
            // this time.
            editActivity.mode = editActivity.getNote().getAction();
            TitleAdapter titleAdapter2 = editActivity.titleAdapter;
            if (titleAdapter2 != null) {
                // A new callback is attached on every open, including when the headings were not
                // extracted again.
                HeadBeanCallback headBeanCallback = new HeadBeanCallback(editActivity);
                titleAdapter2.callback = headBeanCallback;
            }
        } else if (Intrinsics.areEqual(drawerView, activity.getBinding().rightNav)) {
            com.zallalin.now.modules.edit.EditDrawerActivity editActivity = this.state;
            RecyclerView recyclerView2 = ideaList;
            Intrinsics.checkNotNullExpressionValue(recyclerView2, "rvIdea");
            TextView textView = ideaSearch;
            Intrinsics.checkNotNullExpressionValue(textView, "etIdeaSearch");
            View view = this.ideaClearButton;
            Intrinsics.checkNotNullExpressionValue(view, "btnIdeaClear");
            // The clear button's listener is replaced on each open. Replacing it does not stack
            // listeners, because a view keeps only one click listener.
            view.setOnClickListener(new SwitchClickListener(3, textView));
            // The watcher is created and added once. Adding a new one on each open would stack
            // watchers on the same field, so each text change would run more than once.
            if (editActivity.ideaWatcher == null) {
                editActivity.ideaWatcher = new SearchTextWatcher(editActivity);
                textView.addTextChangedListener(editActivity.ideaWatcher);
            }
            if (editActivity.ideaAdapter == null) {
                IdeaAdapter ideaAdapter = new IdeaAdapter(editActivity.ideas);
                editActivity.ideaAdapter = ideaAdapter;
                ideaAdapter.ideaCallback = new IdeaInsertListener(editActivity);
                recyclerView2.setAdapter(ideaAdapter);
                // The ideas are laid out as rows of wrapping items that start at the leading edge.
                // setHasFixedSize and turning off nested scrolling are set up together with the
                // adapter, once.
                FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(recyclerView2.getContext());
                flexboxLayoutManager.setFlexDirection(0);
                flexboxLayoutManager.setJustifyContent(0);
                recyclerView2.setLayoutManager(flexboxLayoutManager);
                recyclerView2.setHasFixedSize(true);
                recyclerView2.setNestedScrollingEnabled(false);
            }
            NoteEditViewModel noteEditViewModel = editActivity.getViewModel();
            BeanListUpdater beanListUpdater = new BeanListUpdater(editActivity);
            // The ideas are loaded on every open, even though the adapter is reused.
            // BeanListUpdater receives the loaded result.
            noteEditViewModel.loadIdeas(beanListUpdater);
        }
    }

    @Override
    public final void onDrawerClosed(View drawerView) {
        Intrinsics.checkNotNullParameter(drawerView, "drawerView");
    }

    @Override
    public final void onDrawerStateChanged(int newState) {
    }

    @Override
    public final void onDrawerSlide(View drawerView, float slideOffset) {
        Intrinsics.checkNotNullParameter(drawerView, "drawerView");
    }
}
