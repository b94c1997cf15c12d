/*
 * Sets up an editor screen, loads or creates the note, and writes it back to the database;
 * subclasses fill the empty hooks for panels, bars and the drawer. onCreate inflates the views,
 * wires the editor state and the Markdown renderer, and lets initNote fill the fields. It then
 * applies the text settings and runs the hooks in a fixed order. The note, folder id, tag list and
 * creation time are shared fields that saveNote reads back. A new note is already in the table
 * when editing starts, so saving only updates. The closing flag keeps back and onStop from saving
 * twice.
 */
package com.zallalin.now.modules.edit;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import app.base.BaseActivity;
import app.binding.MainDrawerBinding;
import app.edit.NoteEditViewModel;
import app.common.MarkdownUtils;

import binding.EditContentBinding;
import binding.ReplaceBarBinding;
import binding.SearchBarBinding;

import com.zallalin.now.AppConfig;
import com.zallalin.now.bean.KNoteBean;
import com.zallalin.now.bean.MessBean;
import com.zallalin.now.bean.NoteBean;
import com.zallalin.now.bean.TagBean;
import com.zallalin.now.bean.TypeBean;
import com.zallalin.now.db.AppDataBase;
import com.zallalin.now.utils.edit.EditUtils;

import hashing.AppSettings;

import io.noties.markwon.Markwon;

import zenvoVan.EditorActionHandler;
import zenvoVan.EditorState;
import zenvoVan.EmptyTextWatcher;

import org.greenrobot.eventbus.EventBus;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;
import java.util.Random;

/**
 * Base of the note editor chain (app.edit.NoteEditActivity, SearchReplaceFragment, EditDrawerActivity,
 * EditActivity): binds layout act_note_edit as the chain's MainDrawerBinding (content = searchInput,
 * title = replaceInput, edit panel = mainFrame, preview = contentFrame/countText), opens the note
 * passed as "bean" (a KNoteBean) or makes a new one in the folder "tipId" with the kind "action"
 * (0 text, 1 Markdown, 2 link), and saves title, content, folder and tags on back (closing) and
 * whenever the screen stops (staying open). It takes the place of the chain's decompiled bases,
 * which stay out of the build: modules/edit/EditActivity2.java (the act_edit binding) and
 * modules/edit/NoteEditActivity.kt (note loading, saving, the edit menu's actions).
 */
public abstract class BaseEditActivity extends BaseActivity {
    public EditContentBinding contentBinding;
    /**
     * The row saveNote writes: a copy of the opened bean, or the freshly inserted note; null when
     * initNote fails.
     */
    public NoteBean note;
    /**
     * The note as it opened, never changed here; saveNote compares against it, and it is null for
     * a new note.
     */
    public KNoteBean originalBean;
    /**
     * The creation time. saveNote writes it back, and for an empty new note it is the key
     * deleteByTime removes.
     */
    public long createTime;
    /**
     * The note's folder id; 0 while no folder has been found.
     */
    public int typeId;
    public Markwon markwon;
    /** Set once back started the closing save, so onStop does not save a second time. */
    public boolean closing;
    public boolean previewMode;
    public boolean searchShowing;
    public boolean searchBarVisible;
    public boolean txtEditHintPending = true;
    public int topOffset;
    public int viewportHeight;
    /**
     * The drawer screen's views (drawers, edit menu, title = replaceInput, content = searchInput)
     * for the editors built on app.edit.NoteEditActivity; set by the screen that inflates them.
     */
    public MainDrawerBinding binding;
    private NoteEditViewModel viewModel;
    /** The tags picked for the note, and their names as the tag row shows them. */
    public final ArrayList<TagBean> selectTags = new ArrayList<>();
    public final ArrayList<String> tagNames = new ArrayList<>();
    public RecyclerView.Adapter tagAdapter;
    /** The editor's text tools: the content field, its undo history (helper) and the inserter (editPerform). */
    public EditorState editUtils;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        contentBinding = EditContentBinding.inflate(getLayoutInflater(), null);
        EditContentBinding c = contentBinding;
        // The positional arguments map this layout's views onto the drawer binding's slots. Each
        // null is a slot this layout has no view for, so code using that slot gets null. The root
        // fills two slots.
        binding = new MainDrawerBinding(c.root, c.editButton, null, c.backButton, null, c.menuButton, c.root, null, null,
                c.contentInput, c.titleInput, c.translateTitle, c.editFrame, c.previewFrame, c.typeIcon, null, c.editMenu,
                c.menuLayout, null, null, null, c.leftNav, c.rightNav, null, c.scrollView, null, null, c.previewText,
                c.translateText, null);
        setContentView(c.root);
        // Created here if missing, since the editor toggles below and initNote read it.
        if (AppSettings.instance == null) {
            AppSettings.instance = new AppSettings();
        }
        editUtils = new EditorState();
        editUtils.activity = this;
        editUtils.binding = binding;
        // Both text tools wrap the same content field, so insertions and the undo history act on
        // one text.
        editUtils.editPerform = new app.listener.ColorListener(c.contentInput);
        editUtils.helper = new EmptyTextWatcher(c.contentInput);
        // The three toggles are read once, so a settings change applies the next time an editor
        // opens.
        editUtils.paragraph = AppSettings.instance.getBoolean("auto_shit", false);
        editUtils.hardBreak = AppSettings.instance.getBoolean("auto_shit_two", false);
        editUtils.indent = AppSettings.instance.getBoolean("auto_shit_three", false);
        editUtils.editorActionListener = new EditorActionHandler(editUtils);
        c.contentInput.setOnEditorActionListener(editUtils.editorActionListener);
        // A task box tapped in the preview ticks the task in the note's text.
        markwon = zenvoVan.MarkdownUtils.createEditorRenderer(this, AppConfig.themeIndex, true,
                new zenvoVan.ChecklistToggleListener(editUtils, new PositionCallback(this)));
        // initNote runs after the views and tools exist because it writes into the fields. When it
        // fails, the screen finishes and returns before any hook runs.
        if (!initNote()) {
            finish();
            return;
        }
        applyTextSettings();
        // Deleted notes, and notes opened while "open_preview" is on, start in the preview unless
        // the caller asks for the editor ("idEdit").
        previewMode = originalBean != null && (note.getIsdelete() || AppSettings.instance.getBoolean("open_preview", false))
                && !getIntent().hasExtra("idEdit");
        // previewMode is set before the hooks run, so they can read it.
        initStatusBar();
        initPreview();
        bindDrawer();
        // Undo starts from the text the note opened with.
        editUtils.helper.paused = false;
        if (previewMode) {
            initEditor();
        }
    }

    /** The editor settings: text size (title 6 sp larger), side padding and letter/line spacing. */
    public void applyTextSettings() {
        EditContentBinding c = contentBinding;
        float density = getResources().getDisplayMetrics().density;
        // A size of 0 or less leaves the layout's sizes. Example: the default 16 gives content 16
        // sp and title 22 sp.
        int size = AppSettings.instance.getInt("content_size", 16);
        if (size > 0) {
            c.titleInput.setTextSize(TypedValue.COMPLEX_UNIT_SP, size + 6f);
            c.contentInput.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
            c.previewText.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
            c.translateTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
            c.translateText.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
        }
        // Padding is given in dp, converted to pixels and truncated: 20 at density 2.625 is 52.5,
        // cast to 52 px.
        int padding = (int) (AppSettings.instance.getInt("content_padding", 20) * density);
        c.scrollView.setPadding(padding, 0, padding, 0);
        // Letter spacing is in ems and is applied alike to the editor, preview and translation
        // texts; the title field keeps its own.
        float letterSpacing = AppSettings.instance.getFloat("txt_linspace", 0.1f);
        c.contentInput.setLetterSpacing(letterSpacing);
        c.previewText.setLetterSpacing(letterSpacing);
        c.translateTitle.setLetterSpacing(letterSpacing);
        c.translateText.setLetterSpacing(letterSpacing);
        // Extra pixels added to each line, with multiplier 1: 5 at density 2 adds 10 px.
        float lineSpacing = AppSettings.instance.getInt("content_linespace", 5) * density;
        c.contentInput.setLineSpacing(lineSpacing, 1f);
        c.previewText.setLineSpacing(lineSpacing, 1f);
        c.translateTitle.setLineSpacing(lineSpacing, 1f);
        c.translateText.setLineSpacing(lineSpacing, 1f);
    }

    public EditorState getEditUtils() {
        return editUtils;
    }

    public EditContentBinding getContentBinding() {
        return contentBinding;
    }

    public SearchBarBinding getSearchBinding() {
        return contentBinding.searchBar;
    }

    public ReplaceBarBinding getReplaceBinding() {
        return contentBinding.replaceBar;
    }

    public NoteBean getNote() {
        return note;
    }

    public KNoteBean getBean() {
        return originalBean;
    }

    /**
     * This and getSelectTags2 return the same list, so a tag added through either one is saved.
     */
    public ArrayList<TagBean> getSelectedTags() {
        return selectTags;
    }

    public ArrayList<TagBean> getSelectTags2() {
        return selectTags;
    }

    public ArrayList<String> getTagNames() {
        return tagNames;
    }

    public MainDrawerBinding getBinding() {
        return binding;
    }

    /** The screen's folders, books and note writes (created on first use, kept across rotation). */
    public NoteEditViewModel getViewModel() {
        // Created lazily on first use and scoped to this activity, so every later call returns the
        // same view model.
        if (viewModel == null) {
            viewModel = new ViewModelProvider(this).get(NoteEditViewModel.class);
        }
        return viewModel;
    }

    public Markwon getMarkwon2() {
        return markwon;
    }

    public Markwon getMarkdownRenderer() {
        return markwon;
    }

    /** Reads the note to edit, or inserts a new one; false when there is no folder to put it in. */
    public boolean initNote() {
        if (AppSettings.instance == null) {
            AppSettings.instance = new AppSettings();
        }
        AppDataBase db = AppDataBase.getInstance();
        if (getIntent().hasExtra("bean")) {
            // The bean's fields are copied into a fresh NoteBean, so edits change note while
            // originalBean keeps the opened values for comparison.
            originalBean = (KNoteBean) getIntent().getSerializableExtra("bean");
            KNoteBean b = originalBean;
            note = new NoteBean(b.getCollectId(), b.getTitle(), b.getContent(), b.getShortcut(), b.getCreateTime(),
                    b.getEditTime(), b.getDeleteTime(), b.getType(), b.getAction(), b.getIsdelete(), b.isTop(),
                    b.getTopTime(), b.getHost());
            typeId = note.getType();
            createTime = note.getCreateTime();
            showType(b.getTypeName(), b.getColorId());
            contentBinding.titleInput.setText(note.getTitle());
            contentBinding.contentInput.setText(note.getContent());
            // host holds the note's tag ids, comma separated.
            for (TagBean tag : EditUtils.tagsOf(note.getHost())) {
                selectTags.add(tag);
                tagNames.add(tag.getName());
            }
            // Deleted notes are read-only.
            if (note.getIsdelete()) {
                contentBinding.titleInput.setEnabled(false);
                contentBinding.contentInput.setEnabled(false);
            }
        } else {
            // The folder comes from "tipId", else from the "select_type_id" setting; 0 takes the
            // first folder there is.
            typeId = getIntent().getIntExtra("tipId", AppSettings.instance.getInt("select_type_id", 0));
            // Example: with visible folders 3 and 5, tipId 9 becomes 0 and the next loop picks
            // folder 3, while tipId 5 keeps 5.
            ArrayList<TypeBean> types = db.typeDao().getVisibleTypes();
            // An id with no visible folder behind it is treated as 0.
            boolean known = false;
            for (TypeBean t : types) {
                known = known || t.getTypeId() == typeId;
            }
            if (!known) {
                typeId = 0;
            }
            for (TypeBean t : types) {
                if (typeId == 0 || t.getTypeId() == typeId) {
                    typeId = t.getTypeId();
                    showType(t.getTypeName(), t.getColorId());
                    break;
                }
            }
            // typeId is still 0 only when the visible list is empty; the screen shows a toast and
            // nothing is inserted.
            if (typeId == 0) {
                util.ToastUtils.showToast(this, getString(com.zallalin.now.R.string.not_add_tip));
                return false;
            }
            // The kind falls back to the edit_type setting and then to 1, Markdown.
            int action = getIntent().getIntExtra("action", AppSettings.instance.getInt("edit_type", 1));
            createTime = System.currentTimeMillis();
            // The note is inserted at once, so every later save is an update; an empty new note is
            // removed again when the editor closes.
            note = new NoteBean((int) createTime, "", "", "", createTime, createTime, 0L, typeId, action, false,
                    false, createTime, "");
            db.collectDao().insertNote(note);
        }
        showInfo();
        return true;
    }

    /** Shows when the note was created and how long it is (title and content together). */
    public void showInfo() {
        // The count depends on the note's kind, since the counter is given the action; the date
        // uses the device's locale with a fixed pattern.
        contentBinding.infoText.setText(getString(com.zallalin.now.R.string.create_at)
                + new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(createTime) + "   "
                + MarkdownUtils.MarkdownParser.countCharacters(note.getAction(), note.getTitle(), note.getContent()) + getString(com.zallalin.now.R.string.words));
    }

    /** Shows the folder's name and colour; a colour that does not parse gets a random one. */
    public void showType(String name, String colorId) {
        contentBinding.typeName.setText(name);
        int color;
        try {
            // parseColor throws on a null or malformed string, and the catch covers both. The
            // random colour is drawn anew on every call.
            color = Color.parseColor(colorId);
        } catch (Exception e) {
            Random random = new Random();
            color = Color.argb(255, random.nextInt(256), random.nextInt(256), random.nextInt(256));
        }
        contentBinding.typeIcon.setColorFilter(color);
    }

    /** Writes title and content to the database; with close, also leaves the editor. */
    public void saveNote(boolean close) {
        String title = contentBinding.titleInput.getText().toString();
        String content = contentBinding.contentInput.getText().toString();
        AppDataBase db = AppDataBase.getInstance();
        // Newness is read from the intent, so it matches originalBean being null.
        boolean isNew = !getIntent().hasExtra("bean");
        // Closing an empty new note removes its row by creation time and leaves without a result
        // or an event; staying open keeps the empty row.
        if (isNew && close && TextUtils.isEmpty(title) && TextUtils.isEmpty(content)) {
            db.noteQuery().deleteByTime(note.getCreateTime());
            finish();
            return;
        }
        // A link note stays one only while its text is a link or a saved page.
        if (note.getAction() == 2 && !content.startsWith("http") && !content.endsWith("mht")) {
            // Example: text ending in page.mht stays a link, while the text hello becomes plain
            // text, kind 0.
            note.setAction(0);
        }
        // Compared with the text the editor opened with, not with the last save. Once the title,
        // content or folder differ, every later save moves the edit time again. A new note always
        // counts as changed.
        boolean changed = originalBean == null || !TextUtils.equals(originalBean.getTitle(), title)
                || !TextUtils.equals(originalBean.getContent(), content) || originalBean.getType() != typeId;
        StringBuilder host = new StringBuilder();
        for (TagBean tag : selectTags) {
            // Tag ids are joined by commas in pick order: tags 4 then 2 give 4,2.
            host.append(host.length() == 0 ? "" : ",").append(tag.getTagId());
        }
        // The order matters: the same tags in another order count as a change.
        changed = changed || !TextUtils.equals(note.getHost(), host);
        note.setTitle(title);
        note.setContent(content);
        note.setType(typeId);
        note.setHost(host.toString());
        note.setCreateTime(createTime);
        if (changed) {
            note.setEditTime(System.currentTimeMillis());
        }
        // The update always runs, even when nothing changed; only the edit time is held back.
        db.collectDao().updateNote(note);
        showInfo();
        if (close) {
            // The event differs for a new note and an edited one.
            EventBus.getDefault().post(isNew ? new MessBean(0, 0) : new MessBean(6, 1));
            Intent intent = new Intent();
            // The result carries the note's id, title and folder name back to the screen that
            // opened the editor.
            intent.putExtra("collectId", note.getCollectId());
            intent.putExtra("title", note.getTitle());
            intent.putExtra("typeName", contentBinding.typeName.getText().toString());
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    /** The chain's hooks: preview / edit panel switch (initEditor, initMenu), listeners and bars. */
    public void initEditor() {
    }

    public void initMenu() {
    }

    public void initPreview() {
    }

    public void initStatusBar() {
    }

    public void bindDrawer() {
    }

    public void bindTopSearch() {
    }

    /** Leaving the edit panel closes the replace bar (it works on the editable text). */
    public void initToolbar() {
        bindToolbar();
    }

    /** Going back to the edit panel closes the search bar (it works on the preview). */
    public void initTopSearch() {
        bindTopSearch();
    }

    public void bindToolbar() {
    }

    public void afterSearchClosed() {
    }

    @Override
    public void onBackPressed() {
        // The first back saves and finishes, because saveNote with close finishes on both of its
        // paths. A back that arrives before the screen is gone goes to the default handling.
        if (!closing) {
            closing = true;
            saveNote(true);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onStop() {
        // closing keeps a finishing screen from saving again. A null note means initNote failed,
        // so there is nothing to write.
        if (!closing && note != null) {
            saveNote(false);
        }
        super.onStop();
    }
}
