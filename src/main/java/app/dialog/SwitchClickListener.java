/*
 * Routes click events from many screens through a single listener. The integer fixed at
 * construction chooses the branch, and the stored object is cast to the type that branch expects.
 * Some branches only clear an input or close a screen. Others change shared state: they reset a
 * presenter's list, add a tag to the database, reorder tree nodes and save their new order, change
 * the search mode, or stop a pending download before loading the next article. Each click reads
 * only the two final fields, so one instance can serve repeated clicks without carrying state
 * between them.
 */
package app.dialog;

import app.folder.NotePresenter;
import app.folder.TypeTreeFragment;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import app.tree.TreeStatisticView;

import app.ui.dialog.DialogClickListener;
import app.ui.dialog.SpeedSeekBarListener;
import app.ui.dialog.TtsSettingsDialog;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

import app.util.crypto.Prefs;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.zallalin.now.R;
import com.zallalin.now.bean.TagBean;
import com.zallalin.now.bean.TreeFileNode;
import com.zallalin.now.bean.TypeBean;
import com.zallalin.now.modules.edit.EditDrawerActivity;
import com.zallalin.now.modules.edit.MindMapEditActivity;
import com.zallalin.now.modules.main.MainActivity;
import com.zallalin.now.modules.main.MianActivity;
import com.zallalin.now.modules.main.settings.OhterSettingsActivity;
import com.zallalin.now.modules.main.settings.TagManagerActivity;
import com.zallalin.now.modules.main.settings.TypeTreeManagerActivity;
import com.zallalin.now.modules.search.SearchActivity;
import com.zallalin.now.modules.trash.TrashActivity;
import com.zallalin.now.modules.web.AutoDownWebActivity;
import com.tencent.mmkv.MMKV;

import callback.Callback2;

import app.backup.TreeViewClickListener;

import app.backup2.TreeTypeClickListener;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import hashing.AppSettings;
import hashing.MessageDialog;

import application.BaseApplication;

import kotlin.collections.CollectionsKt;

import app.binding.ConfirmDialogBinding;
import app.binding.DialogTreeBinding;
import app.binding.TagManagerBinding;

import kotlin.reflect.KProperty;

import app.edit.NoteEditActivity;
import app.edit.SearchReplaceFragment;

import com.zallalin.now.widget.treeview.TreeViewEditor;

import io.reactivex.rxjava3.disposables.Disposable;

import views.ViewUtils;

/**
 * Each instance is bound to one branch for its whole life, because both fields are final and set
 * only in the constructor.
 */
public final class SwitchClickListener implements View.OnClickListener {
    /**
     * Values 0 to 14 select a named branch. Any other value, including a negative one, falls to
     * the default branch.
     */
    public final int caseId;
    /**
     * Must match the type cast in the branch chosen by caseId. For example, caseId 7 paired with
     * anything other than a MainActivity throws ClassCastException on the first click.
     */
    public final Object target;

    public SwitchClickListener(int id, Object target) {
        this.caseId = id;
        this.target = target;
    }

    /**
     * Kotlin's checkNotNullParameter throws if the cast target is null, so a null target fails on
     * click rather than at construction.
     */
    @Override
    public final void onClick(View view) {
        int id = this.caseId;
        // Only branch 11 uses this counter; it starts at 0 on each click, so sibling order numbers
        // restart from zero every time.
        int index = 0;
        Object context = this.target;
        switch (id) {
            case 0:
                ConfirmDialogBinding binding = (ConfirmDialogBinding) context;
                Intrinsics.checkNotNullParameter(binding, "$binding");
                ((EditText) binding.etContent).setText("");
                break;
            case 1:
                NotePresenter presenter = (NotePresenter) context;
                int i = NotePresenter.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(presenter, "this$0");
                // The visible list is cleared and refilled from allItems, and the adapter is then
                // given that refilled list before refresh.
                presenter.items.clear();
                presenter.items.addAll(presenter.allItems);
                presenter.getAdapter().setData(presenter.items);
                presenter.refresh(false, false);
                break;
            case 2:
                TypeTreeFragment fragment = (TypeTreeFragment) context;
                int i2 = TypeTreeFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Callback2<TypeBean> adapter = fragment.getTypeListener();
                BaseApplication.Companion companion = BaseApplication.Companion;
                String name = Prefs.getString(companion, R.string.lock_box, "BaseApplication.instance\u2026String(R.string.lock_box)");
                String tip = Prefs.getString(companion, R.string.tip0, "BaseApplication.instance.getString(R.string.tip0)");
                // The callback receives a TypeBean built with 9999 for its first three values and
                // text read from resources; dismiss runs only after onResult returns.
                adapter.onResult(new TypeBean(9999, 9999, 9999, name, tip, 0));
                fragment.dismiss();
                break;
            case 3:
                TextView etSearch = (EditText) context;
                KProperty<Object>[] editProperties = null;
                Intrinsics.checkNotNullParameter(etSearch, "$etSearh");
                etSearch.setText("");
                break;
            case 4:
                NoteEditActivity noteActivity = (NoteEditActivity) context;
                int i3 = NoteEditActivity.INITIAL_MODE;
                Intrinsics.checkNotNullParameter(noteActivity, "this$0");
                // Same effect as the system back key, including any back handling the activity
                // overrides.
                noteActivity.onBackPressed();
                break;
            case 5:
                SearchReplaceFragment editActivity = (SearchReplaceFragment) context;
                int i4 = SearchReplaceFragment.defaultFlag;
                Intrinsics.checkNotNullParameter(editActivity, "this$0");
                // Find: the bar's word is looked up again in the text as it is now (first match 1/n).
                EditText findInput = (EditText) editActivity.getReplaceBinding().searchInput;
                // Assigning the field its own current text still fires any text watchers attached
                // to it, so this line only re-triggers their work.
                findInput.setText(findInput.getText().toString());
                break;
            case 6:
                MindMapEditActivity mindMapActivity = (MindMapEditActivity) context;
                KProperty<?>[] mindMapProperties = MindMapEditActivity.properties;
                Intrinsics.checkNotNullParameter(mindMapActivity, "this$0");
                mindMapActivity.onBackPressed();
                break;
            case 7:
                MainActivity mainActivity = (MainActivity) context;
                boolean mainFlag = MainActivity.flag;
                Intrinsics.checkNotNullParameter(mainActivity, "this$0");
                mainActivity.startActivity(new Intent(mainActivity, TrashActivity.class));
                // The slide animation must be set right after startActivity, so that it applies to
                // this transition.
                mainActivity.overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
                break;
            case 8:
                MianActivity mianActivity = (MianActivity) context;
                int i5 = MianActivity.stability;
                Intrinsics.checkNotNullParameter(mianActivity, "this$0");
                mianActivity.onVipClicked(false);
                break;
            case 9:
                OhterSettingsActivity settingsActivity = (OhterSettingsActivity) context;
                int i6 = OhterSettingsActivity.zeroValue;
                Intrinsics.checkNotNullParameter(settingsActivity, "this$0");

                // 1. Setup Dialog
                TtsSettingsDialog settingsDialog = new TtsSettingsDialog(settingsActivity);

                // 2. Load Current Setting
                if (AppSettings.instance == null) AppSettings.instance = new AppSettings();
                // After the null check above, instance is set, so checkNotNull here cannot fail
                // unless another thread clears it.
                AppSettings settings = AppSettings.instance;
                Intrinsics.checkNotNull(settings);

                // Default is 1.0f
                float currentSpeed = MMKV.defaultMMKV().getFloat("tts_speed", 1.0f);

                // Set SeekBar
                settingsDialog.binding.seekBar.setProgress((int) (currentSpeed * 100));
                // Set Text
                settingsDialog.binding.valueText.setText(currentSpeed + "x");

                // 3. Listeners
                SpeedSeekBarListener speedSeekBarListener = new SpeedSeekBarListener(settingsDialog);
                // The listener is attached after the starting progress is set, so the setProgress
                // call above is not reported to it as a change.
                settingsDialog.binding.seekBar.setOnSeekBarChangeListener(speedSeekBarListener);
                settingsDialog.dialog.show();
                break;
            case 10:
                TagManagerActivity tagActivity = (TagManagerActivity) context;
                KProperty<Object>[] tagProperties = TagManagerActivity.propertyDelegates;
                Intrinsics.checkNotNullParameter(tagActivity, "this$0");
                TextView etTag = ((TagManagerBinding) tagActivity.getBinding()).etTag;
                String content = etTag.getText().toString();
                // Only zero length counts as empty here, so a name of spaces alone is still
                // checked and can be added.
                if (!TextUtils.isEmpty(content)) {
                    // Add the tag only when no existing tag has the same name
                    List<TagBean> tags = tagActivity.getTags();
                    // The loop ends in one of two ways: it finds a match and shows a message, or
                    // it runs out of tags and adds the new one. The add branch is reached only
                    // after every tag has been compared.
                    Iterator<TagBean> it = tags.iterator();
                    while (true) {
                        if (!it.hasNext()) {
                            long currentTimeMillis = System.currentTimeMillis();
                            // The first constructor argument is the current time in milliseconds.
                            // A new tag is written to the database first and only then added to
                            // the in-memory list.
                            TagBean bean = new TagBean(currentTimeMillis, content, 1);
                            tagActivity.getTagDao().insertTag(bean);
                            tagActivity.getTags().add(bean);
                            // The new tag was appended, so its adapter position is the last index.
                            // With 4 tags before the add, that index is 4.
                            tagActivity.getAdapter().notifyItemInserted(tagActivity.getTags().size() - 1);
                            ((TagManagerBinding) tagActivity.getBinding()).recyclerView.scrollToPosition(tagActivity.getAdapter().getItemCount() - 1);
                            ((TagManagerBinding) tagActivity.getBinding()).etTag.setText("");
                            break;
                        }
                        TagBean next = it.next();
                        // The comparison is exact and case-sensitive, so "Work" and "work" are
                        // both accepted as separate tags.
                        if (TextUtils.equals(next.getName(), content)) {
                            String message = tagActivity.getString(R.string.tag_areadly_have);
                            Intrinsics.checkNotNullExpressionValue(message, "getString(R.string.tag_areadly_have)");
                            // On a duplicate the typed text stays in the field, unlike a
                            // successful add, which clears it.
                            new MessageDialog(tagActivity, message).show();
                            break;
                        }
                    }
                } else {
                    ((TagManagerBinding) tagActivity.getBinding()).etTag.setText("");
                }
                break;
            case 11:
                TypeTreeManagerActivity treeActivity = (TypeTreeManagerActivity) context;
                KProperty<Object>[] treeProperties = TypeTreeManagerActivity.properties;
                Intrinsics.checkNotNullParameter(treeActivity, "this$0");
                TreeFileNode selected = treeActivity.selectedNode;
                // With nothing selected the click does nothing, and the tree is not refreshed.
                if (selected != null) {
                    if (Intrinsics.areEqual(selected, treeActivity.rootNode)) {
                        String string = treeActivity.getString(R.string.cannot_add_sub_items);
                        Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.cannot_add_sub_items)");
                        new MessageDialog(treeActivity, string).show();
                    } else {
                        // Move the selected node one place down and renumber its siblings
                        List<TreeFileNode> siblings = treeActivity.getSiblingFolders(selected);
                        // When the node is already last among its siblings, nothing is swapped,
                        // nothing is saved and the tree is not refreshed.
                        int currentIndex = siblings.indexOf(selected);
                        if (currentIndex < siblings.size() - 1) {
                            int nextIndex = currentIndex + 1;
                            TreeFileNode nextNode = siblings.get(nextIndex);
                            // A node moves only past a sibling of the same kind, and only when
                            // both carry the matching bean. A folder moves past another folder
                            // with a book bean, and a file moves past another file with a type
                            // bean.
                            if (selected.isDirectory() && selected.getBookBean() != null && nextNode.getBookBean() != null) {
                                // The swap changes only the list returned for this node; the new
                                // order lasts because each sibling's order is then saved through
                                // the DAO.
                                Collections.swap(siblings, currentIndex, nextIndex);
                                for (TreeFileNode sibling : siblings) {
                                    // The index grows for every sibling, including ones without a
                                    // bean, so those leave gaps. Example: siblings [A, B, C] with
                                    // A selected become [B, A, C], saved as B=0, A=1, C=2.
                                    int i8 = index + 1;
                                    if (sibling.getBookBean() != null) {
                                        sibling.getBookBean().setOrder(index);
                                        treeActivity.getBookDao().update(sibling.getBookBean());
                                    }
                                    index = i8;
                                }
                            } else if (!selected.isDirectory() && selected.getTypeBean() != null && nextNode.getTypeBean() != null) {
                                // Same renumbering as the branch above, but it reads type beans
                                // and saves them through the type DAO.
                                Collections.swap(siblings, currentIndex, nextIndex);
                                for (TreeFileNode sibling : siblings) {
                                    int i9 = index + 1;
                                    if (sibling.getTypeBean() != null) {
                                        sibling.getTypeBean().setOrder(index);
                                        treeActivity.getTypeDao().updateType(sibling.getTypeBean());
                                    }
                                    index = i9;
                                }
                            }
                            // This also runs when neither kind matches, so the tree is redrawn
                            // even though nothing moved.
                            treeActivity.refreshTree();
                        }
                    }
                }
                break;
            case 12:
                SearchActivity searchActivity = (SearchActivity) context;
                KProperty<Object>[] searchProperties = SearchActivity.delegates;
                Intrinsics.checkNotNullParameter(searchActivity, "this$0");
                // One listener instance serves several views here. The clicked view's id chooses
                // the action, and a null view does nothing.
                if (view != null) {
                    int viewId = view.getId();
                    switch (viewId) {
                        case R.id.filter:
                            BottomSheetDialog dialog = new BottomSheetDialog(searchActivity);
                            // The sheet cannot be dismissed by tapping outside or by pressing
                            // back, so closing it is left to the code that owns the dialog.
                            dialog.setCancelable(false);
                            DialogTreeBinding treeBinding = DialogTreeBinding.inflate(searchActivity.getLayoutInflater());
                            // The three button listeners all get this same holder, together with
                            // the binding, activity and dialog, so they all see the tree view
                            // built here.
                            Ref.ObjectRef<View> viewRef = new Ref.ObjectRef<>();
                            viewRef.element = searchActivity.buildTree(dialog);
                            ((TextView) treeBinding.btnTree).setOnClickListener(new TreeViewClickListener(treeBinding, viewRef, searchActivity, dialog, 2));
                            ((TextView) treeBinding.btnFile).setOnClickListener(new DialogClickListener(treeBinding, viewRef, searchActivity, dialog, 3));
                            treeBinding.btnList.setOnClickListener(new TreeTypeClickListener(treeBinding, viewRef, searchActivity, dialog, 1));
                            FrameLayout root = (FrameLayout) treeBinding.root;
                            // The tree view goes in front of the sheet's other children
                            root.addView(viewRef.element, 0);
                            dialog.setContentView(root);
                            dialog.show();
                            // The method returns here instead of breaking, so opening the filter
                            // does not call refreshSelection.
                            return;
                        case R.id.tv_all:
                            List allOthers = kotlin.collections.ArraysKt.toList(new TextView[]{searchActivity.getVb().tvContent, searchActivity.getVb().tvTitle, searchActivity.getVb().tvWebnote});
                            // Each option clears the check mark from the other three and sets it
                            // on itself, so exactly one of the four shows it after a click.
                            ViewUtils.resetStates(allOthers);
                            TextView tvAll = searchActivity.getVb().tvAll;
                            Intrinsics.checkNotNullExpressionValue(tvAll, "vb.tvAll");
                            ViewUtils.setDrawable(tvAll, R.drawable.ok, 15);
                            // Mode codes map like this: all is 0, title is 1, content is 2 and
                            // webnote is 3.
                            searchActivity.getState().mode = 0;
                            break;
                        case R.id.tv_content:
                            List contentOthers = kotlin.collections.ArraysKt.toList(new TextView[]{searchActivity.getVb().tvAll, searchActivity.getVb().tvTitle, searchActivity.getVb().tvWebnote});
                            ViewUtils.resetStates(contentOthers);
                            TextView tvContent = searchActivity.getVb().tvContent;
                            Intrinsics.checkNotNullExpressionValue(tvContent, "vb.tvContent");
                            ViewUtils.setDrawable(tvContent, R.drawable.ok, 15);
                            searchActivity.getState().mode = 2;
                            break;
                        case R.id.tv_title:
                            List titleOthers = kotlin.collections.ArraysKt.toList(new TextView[]{searchActivity.getVb().tvContent, searchActivity.getVb().tvAll, searchActivity.getVb().tvWebnote});
                            ViewUtils.resetStates(titleOthers);
                            TextView tvTitle = searchActivity.getVb().tvTitle;
                            Intrinsics.checkNotNullExpressionValue(tvTitle, "vb.tvTitle");
                            ViewUtils.setDrawable(tvTitle, R.drawable.ok, 15);
                            searchActivity.getState().mode = 1;
                            break;
                        case R.id.tv_webnote:
                            List webnoteOthers = kotlin.collections.ArraysKt.toList(new TextView[]{searchActivity.getVb().tvAll, searchActivity.getVb().tvTitle, searchActivity.getVb().tvContent});
                            ViewUtils.resetStates(webnoteOthers);
                            TextView tvWebnote = searchActivity.getVb().tvWebnote;
                            Intrinsics.checkNotNullExpressionValue(tvWebnote, "vb.tvWebnote");
                            ViewUtils.setDrawable(tvWebnote, R.drawable.ok, 15);
                            searchActivity.getState().mode = 3;
                            break;
                        default:
                            // Any other id returns at once, which leaves the mode unchanged and
                            // skips the refresh.
                            return;
                    }
                    // This runs after any of the four mode options, once the new mode is stored.
                    searchActivity.refreshSelection();
                }
                break;
            case 13:
                TrashActivity trashActivity = (TrashActivity) context;
                KProperty<Object>[] trashProperties = TrashActivity.delegatedProperties;
                Intrinsics.checkNotNullParameter(trashActivity, "this$0");
                // This closes only the trash screen and does not touch any data.
                trashActivity.finish();
                break;
            case 14:
                AutoDownWebActivity webActivity = (AutoDownWebActivity) context;
                KProperty<Object>[] webProperties = AutoDownWebActivity.delegates;
                Intrinsics.checkNotNullParameter(webActivity, "this$0");
                Disposable disposable = webActivity.disposable;
                if (disposable != null) {
                    // The pending work is disposed before the next load, so that in RxJava the old
                    // work stops delivering results while the new article is loading.
                    disposable.dispose();
                }
                webActivity.loadNextArticle();
                break;
            default:
                // The default branch also catches any caseId outside 0 to 14, so its target must
                // be a TreeStatisticView.
                TreeStatisticView statisticView = (TreeStatisticView) context;
                String emptyText = TreeStatisticView.emptyText;
                Intrinsics.checkNotNullParameter(statisticView, "this$0");
                TreeViewEditor editor = statisticView.getEditor();
                // With no editor the click does nothing; otherwise the editor is told to refresh.
                if (editor != null) {
                    editor.refresh();
                    break;
                }
                break;
        }
    }
}
