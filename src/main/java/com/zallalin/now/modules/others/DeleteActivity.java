/*
 * Shows a trash list of the knowledge beans that the knowledge DAO returns as deleted, and removes
 * the files stored on disk for a bean. onCreate builds the adapter over the shared items list,
 * gives it a tag id to name map, wires the header and content buttons to separate listener
 * classes, and then fills the list through reloadItems, which must run only after the adapter
 * exists. A long press switches the header into selection mode and the back key leaves it again; a
 * plain click opens the bean in an editor or a web detail screen. The activity registers with
 * EventBus in onCreate, unregisters in onDestroy, and reloads the list whenever a message of type
 * 0 arrives.
 */
package com.zallalin.now.modules.others;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zallalin.now.R;
import com.zallalin.now.bean.KnowledgeBean;
import com.zallalin.now.bean.MessBean;
import com.zallalin.now.bean.TagBean;
import com.zallalin.now.db.AppDataBase;
import com.zallalin.now.modules.edit.EditActivity;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.regex.Pattern;

import app.common.core.adapter.ItemListAdapter;
import app.common.core.adapter.ItemListener;
import app.common.core.binding.DeleteContentBinding;
import app.common.core.config.ListDefaults;
import app.common.core.dao.KnowledgeDao;
import app.common.core.dao.NoteDao;
import app.common.core.dao.RecordDao;
import app.common.core.dao.TagDao;
import app.common.core.decoration.SpacingItemDecoration;
import app.common.core.ui.activity.BackClickListener;
import app.common.core.ui.activity.BaseActivity;
import app.common.core.ui.activity.DeleteIconClickListener;
import app.common.core.ui.activity.DeleteSelectedClickListener;
import app.common.core.ui.activity.RestoreClickListener;
import app.common.core.ui.activity.SearchClickListener;
import app.common.core.ui.activity.SelectAllClickListener;
import kotlin.Pair;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public final class DeleteActivity
        extends BaseActivity
{
    public static final int DEFAULT_MODE;
    /**
     * All four DAOs are taken from the single AppDataBase instance when the activity object is
     * constructed.
     */
    public KnowledgeDao knowledgeDao = AppDataBase.getInstance().knowledgeDao();
    public RecordDao recordDao = AppDataBase.getInstance().recordDao();
    public NoteDao noteDao = AppDataBase.getInstance().noteDao();
    public TagDao tagDao = AppDataBase.getInstance().tagDao();
    /**
     * The adapter holds this same list instance, so the list is only cleared and refilled in
     * place, never reassigned.
     */
    public ArrayList<KnowledgeBean> items = new ArrayList();
    /**
     * Null until onCreate runs; reloadItems, onKeyDown and the click listeners all dereference it.
     */
    public ItemListAdapter adapter;

    static {
        DEFAULT_MODE = 0;
    }

    /**
     * Deletes the stored files for one bean. Action 2 beans map to a single .mht file under html
     * in the app's external files directory. Every other action maps to the folders
     * imgs/<collectId> and documents/<collectId>, whose direct children are deleted first because
     * File.delete does not remove a non-empty directory.
     */
    public final void deleteBeanFiles(KnowledgeBean paramKnowledgeBean)
    {
        int i = paramKnowledgeBean.getAction();
        File localFile;
        if (i == 2)
        {
            // web pages are stored as "<title>.mht" with special characters removed
            String str1 = paramKnowledgeBean.getTitle();
            CharSequence localObject1 = Pattern.compile("[`~!@#$%^&*()+=|{}':;',\\[\\].<>/?~\uff01@#\uffe5%\u2026\u2026&*\uff08\uff09\u2014\u2014+|{}\u3010\u3011\u2018\uff1b\uff1a\u201d\u201c\u2019\u3002\uff0c\u3001\uff1f]")
                    .matcher(str1).replaceAll("");
            // strip characters up to and including the space from both ends
            int m = localObject1.length() - 1;
            // bool1 flips once the leading scan reaches a character above the space, and from then
            // on m walks down from the end. Example: "  ab " gives k = 2 and m = 3, so the
            // subsequence is "ab". An empty title leaves m at -1, skips the loop and yields just
            // ".mht".
            boolean bool1 = false;
            int k = 0;
            while (k <= m)
            {
                int m2;
                if (!bool1) {
                    m2 = k;
                } else {
                    m2 = m;
                }
                boolean bool2 = localObject1.charAt(m2) <= ' ';
                if (!bool1)
                {
                    if (bool2) {
                        k++;
                    } else {
                        bool1 = true;
                    }
                }
                else
                {
                    if (!bool2) {
                        break;
                    }
                    m--;
                }
            }
            String fileName = localObject1.subSequence(k, m + 1).toString() + ".mht";
            File localObject3 = getExternalFilesDir(null);
            // If getExternalFilesDir returns null, StringBuilder appends the text "null", so the
            // path begins with that word instead of a directory.
            localFile = new File(new StringBuilder()
                    .append(localObject3 != null ? localObject3.getPath() : null)
                    .append("/html/").append(fileName).toString());
            // A missing file ends the method without deleting anything.
            if (!localFile.exists()) {
                return;
            }
        }
        else
        {
            File localObject2 = getExternalFilesDir(null);
            File imgDir = new File(new StringBuilder()
                    .append(localObject2 != null ? localObject2.getPath() : null)
                    .append("/imgs/").append(paramKnowledgeBean.getCollectId()).toString());
            // The imgs folder is handled first and on its own, so it is cleared even when no
            // documents folder exists.
            if (imgDir.exists())
            {
                File[] files = imgDir.listFiles();
                int k = files.length;
                int j = 0;
                while (j < k)
                {
                    files[j].delete();
                    j++;
                }
                imgDir.delete();
            }
            localObject2 = getExternalFilesDir(null);
            localFile = new File(new StringBuilder()
                    .append(localObject2 != null ? localObject2.getPath() : null)
                    .append("/documents/").append(paramKnowledgeBean.getCollectId()).toString());
            // Without a documents folder the method returns here, after the imgs cleanup has
            // already happened.
            if (!localFile.exists()) {
                return;
            }
            File[] files = localFile.listFiles();
            int k = files.length;
            int j = 0;
            while (j < k)
            {
                files[j].delete();
                j++;
            }
        }
        // Removes either the .mht file or the now emptied documents folder, depending on the
        // branch taken.
        localFile.delete();
    }

    /**
     * Re-queries all beans flagged deleted and redraws the whole list; it assumes adapter is
     * already built.
     */
    public final void reloadItems()
    {
        items.clear();
        items.addAll((ArrayList) knowledgeDao.getListByDeleted(true));
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onCreate()
    {
        super.onCreate();
        // Registration here is paired with the unregister in onDestroy; in between, onMessageEvent
        // can fire at any time.
        EventBus.getDefault().register(this);
        // 0 is View.VISIBLE and 8, used below, is View.GONE.
        getBinding().btnBack.setVisibility(0);
        getBinding().tvTitle.setText(getString(R.string.trash_box));
        getBinding().ivDelete.setVisibility(0);
        getBinding().ivSearch.setVisibility(0);
        getBinding().ivSearch.setOnClickListener(new SearchClickListener(this));

        adapter = new ItemListAdapter(this, items, false, true, 4);
        ((DeleteContentBinding)getContentBinding()).rvDelete.setItemAnimator(new DefaultItemAnimator());
        RecyclerView localRecyclerView = ((DeleteContentBinding)getContentBinding()).rvDelete;
        ListDefaults.Companion localObject = ListDefaults.DEFAULTS;
        int spacingDp = ListDefaults.SPACING_DP;
        // Converts the spacing from dp to pixels and truncates, e.g. 8 dp at a density of 2.75
        // gives 22 px.
        int i = (int)(spacingDp * getResources().getDisplayMetrics().density);
        localRecyclerView.addItemDecoration(new SpacingItemDecoration(i));
        ((DeleteContentBinding)getContentBinding()).rvDelete.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

        // Builds a map from tag id, as a string, to tag name for the adapter; a repeated id keeps
        // the name seen last.
        ArrayList<TagBean> localList = (ArrayList) tagDao.getAllTags();
        HashMap<String, String> localMap = new HashMap<>();
        for (TagBean localTagBean : localList)
        {
            localMap.put(String.valueOf(localTagBean.getTagId()), localTagBean.getName());
        }
        adapter.setTagMap(localMap);

        adapter.setItemListener(new ItemListener() {
            @Override
            public void onItemLongClick(Object paramAnonymousObject)
            {
                // Enters selection mode: the back button gives way to the select-all label, reset
                // to its select text, and the delete and restore buttons appear. onKeyDown undoes
                // exactly these changes.
                KnowledgeBean bean = (KnowledgeBean)paramAnonymousObject;
                getBinding().tvSelectAll.setText(getString(R.string.select_all));

                getBinding().btnBack.setVisibility(8);
                getBinding().tvSelectAll.setVisibility(0);
                ((DeleteContentBinding)getContentBinding()).btnDelete
                        .setVisibility(0);
                ((DeleteContentBinding)getContentBinding()).btnRecever
                        .setVisibility(0);
                // The pressed bean is handed to the adapter together with the mode flag.
                adapter.changeSelectMode(true, bean);
            }

            @Override
            public void onItemClick(Object paramAnonymousObject)
            {
                KnowledgeBean bean = (KnowledgeBean)paramAnonymousObject;
                // A bean whose collect id is 0 only refreshes the select-all label: when every
                // item is selected, the label offers to cancel the selection, otherwise to select
                // all.
                if (bean.getCollectId() == 0)
                {
                    int selectedCount = adapter.selectedItems.size();
                    TextView localTextView1 = getBinding().tvSelectAll;
                    int textId;
                    if (selectedCount == items.size()) {
                        textId = R.string.cancel_select_all;
                    } else {
                        textId = R.string.select_all;
                    }
                    localTextView1.setText(getString(textId));
                }
                else
                {
                    int action = bean.getAction();
                    Intent localIntent;
                    // Action 2 beans open in WebDetailActivity, all others in EditActivity; both
                    // receive the bean under the extra key "bean".
                    if (action != 2)
                    {
                        Pair[] pairs = {new Pair("bean", bean)};
                        localIntent = new Intent(DeleteActivity.this, EditActivity.class);
                        for (int j = 0; j < pairs.length; j++)
                        {
                            Pair pair = pairs[j];
                            Object value = pair.getSecond();
                            // Each pair value is put with the putExtra overload matching its
                            // runtime type, checked in this order; a value matching none of them
                            // is not added.
                            if (value instanceof String) {
                                localIntent.putExtra((String)pair.getFirst(), (String)value);
                            } else if (value instanceof Boolean) {
                                localIntent.putExtra((String)pair.getFirst(), ((Boolean)value).booleanValue());
                            } else if (value instanceof Integer) {
                                localIntent.putExtra((String)pair.getFirst(), ((Integer)value).intValue());
                            } else if (value instanceof Serializable) {
                                localIntent.putExtra((String)pair.getFirst(), (Serializable)value);
                            }
                        }
                    }
                    else
                    {
                        Pair[] pairs = {new Pair("bean", bean)};
                        localIntent = new Intent(DeleteActivity.this, WebDetailActivity.class);
                        for (int j = 0; j < pairs.length; j++)
                        {
                            Pair pair = pairs[j];
                            Object value = pair.getSecond();
                            if (value instanceof String) {
                                localIntent.putExtra((String)pair.getFirst(), (String)value);
                            } else if (value instanceof Boolean) {
                                localIntent.putExtra((String)pair.getFirst(), ((Boolean)value).booleanValue());
                            } else if (value instanceof Integer) {
                                localIntent.putExtra((String)pair.getFirst(), ((Integer)value).intValue());
                            } else if (value instanceof Serializable) {
                                localIntent.putExtra((String)pair.getFirst(), (Serializable)value);
                            }
                        }
                    }
                    // Reached for both screen choices; the collect id 0 branch starts nothing.
                    startActivity(localIntent);
                }
            }
        });

        ((DeleteContentBinding)getContentBinding()).rvDelete.setAdapter(adapter);
        // Select-all, delete, restore, the delete icon and back are handled by separate listener
        // classes that receive this activity.
        getBinding().tvSelectAll.setOnClickListener(new SelectAllClickListener(this));
        ((DeleteContentBinding)getContentBinding()).btnDelete
                .setOnClickListener(new DeleteSelectedClickListener(this));
        ((DeleteContentBinding)getContentBinding()).btnRecever
                .setOnClickListener(new RestoreClickListener(this));
        getBinding().ivDelete.setOnClickListener(new DeleteIconClickListener(this));
        getBinding().btnBack.setOnClickListener(new BackClickListener(this));
        // The first load happens last, once the adapter is attached and the listeners are set.
        reloadItems();
    }

    @Override
    public ViewBinding createBinding()
    {
        LayoutInflater localLayoutInflater = getLayoutInflater();
        ViewGroup localViewGroup = getBinding().frameLayoutBase;
        // The content layout is inflated with attachToParent true, so it is already inside the
        // base frame layout when returned.
        DeleteContentBinding localDeleteContentBinding = DeleteContentBinding.inflate(localLayoutInflater, localViewGroup, true);
        return localDeleteContentBinding;
    }

    @Override
    public boolean onKeyDown(int paramInt, KeyEvent paramKeyEvent)
    {
        // Key code 4 is KEYCODE_BACK.
        if (paramInt == 4)
        {
            // In selection mode the back key only leaves that mode and is consumed; outside it,
            // the default handling applies.
            if (adapter.isSelectMode)
            {
                getBinding().tvSelectAll.setText("");
                getBinding().btnBack.setVisibility(0);
                getBinding().tvSelectAll.setVisibility(8);
                ((DeleteContentBinding)getContentBinding()).btnDelete
                        .setVisibility(8);
                ((DeleteContentBinding)getContentBinding()).btnRecever
                        .setVisibility(8);
                adapter.setSelectMode(false);
                return true;
            }
        }
        return super.onKeyDown(paramInt, paramKeyEvent);
    }

    /**
     * ThreadMode.MAIN delivers on the main thread, where notifyDataSetChanged must be called.
     */
    @Subscribe(threadMode=ThreadMode.MAIN)
    public final void onMessageEvent(MessBean<Integer> paramMessBean)
    {
        ListDefaults.Companion localCompanion = ListDefaults.DEFAULTS;
        localCompanion = ListDefaults.DEFAULTS;
        // Only type 0 reloads the list; other types are ignored.
        if (paramMessBean.getType() == 0) {
            reloadItems();
        }
    }

    /**
     * The parameter is not used; both icons are always set to the same drawables.
     */
    @Override
    public void updateIcons(int paramInt)
    {
        getBinding().ivDelete.setImageResource(R.drawable.draw_delete);
        getBinding().ivSearch.setImageResource(R.drawable.draw_search);
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        // Unregistering stops EventBus from holding this destroyed activity and delivering further
        // events to it.
        EventBus.getDefault().unregister(this);
    }
}
