/*
 * Lists the files under the app's imgs and documents folders, newest first, and uploads a note's
 * files to cloud storage. refreshDocuments clears the shared lists, walks both folders with
 * scanDirectory, then sorts and redraws. The lists, the note DAO and the adapter sit in lazy
 * delegates, each read with a fixed index into $$delegatedProperties. onCreateView must store the
 * binding before onViewCreated or refreshDocuments reads it. Uploads go one file at a time: each
 * NoteSaveCallback rewrites the note and calls uploadNoteFiles again until the file list is empty.
 */
package com.zallalin.now.modules.main.documents;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import android.content.Context;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zallalin.now.AppConfig.FloatCopyController;
import com.zallalin.now.R;
import com.zallalin.now.bean.DocumentInfo;
import com.zallalin.now.bean.KNoteBean;
import com.zallalin.now.bean.MessBean;
import com.zallalin.now.bean.NoteBean;
import com.zallalin.now.db.AppDataBase;

import app.adapter.DocumentListAdapter;
import app.base.BaseFragmentActivity;
import app.clicks.ClickDispatcher2;
import app.binding.ModeSwitchBinding;
import app.common.DateUtils;
import app.photoupload.CloudStorage;
import app.tree.SpacingItemDecoration;

import hashing.AppSettings;
import com.zallalin.now.utils.Constants;

import app.util.crypto.Prefs;

import callback.Callback2;

import kotlin.comparisons.ComparisonsKt;

import app.note.dao.NoteRepository;

import kotlin.jvm.functions.Function0;

import kotlin.text.StringsKt;

import org.greenrobot.eventbus.EventBus;

import files.UriUtils;

import util.ToastUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;

import kotlin.collections.CollectionsKt;

import androidx.viewbinding.ViewBindings;

import kotlin.reflect.KProperty;

public final class DocumentsFragment extends BaseFragmentActivity {

    // Services and configuration
    public final int photoType;
    /**
     * True when the orientation is 2 (landscape). Set in onViewCreated and onConfigurationChanged.
     */
    public boolean isLandscape;

    // View Binding
    public ModeSwitchBinding binding;

    // Property metadata and companion object
    public static final KProperty<Object>[] $$delegatedProperties;
    /**
     * An empty instance, created in the static block after the property array.
     */
    public static final DocumentsFragment.Companion Companion;

    // Property delegates
    public final CollectDaoDelegate collectDao$delegate = new CollectDaoDelegate(this, CollectDaoFactory.INSTANCE);

    /**
     * Each delegate creates its value on first read, through an accessor or through getValue with
     * the matching index.
     */
    public final DocumentInfoListDelegate documentInfos$delegate = new DocumentInfoListDelegate(this, DocumentInfoListFactory.INSTANCE);

    public final NoteFilesMapDelegate noteFilesMap$delegate = new NoteFilesMapDelegate(this, NoteFilesMapFactory.INSTANCE);

    public final NoteBeanListDelegate noteBeans$delegate = new NoteBeanListDelegate(this, NoteBeanListFactory.INSTANCE);

    /**
     * Assigned in the initializer block because its factory needs this fragment.
     */
    public final AdapterDelegate rvAdapter$delegate;

    // Initialization block
    {
        // Creates the shared settings object on first use, so the preference read below has an
        // instance.
        if (AppSettings.instance == null) {
            AppSettings.instance = new AppSettings();
        }
        // photoType is read once, when the fragment is built, with 0 as the default. It is passed
        // to every CloudStorage upload, so a changed preference only applies to a new fragment.
        this.photoType = Prefs.getInt(AppSettings.instance, "photo_type", 0);
        AdapterProvider provider = new AdapterProvider(this);
        this.rvAdapter$delegate = new AdapterDelegate(this, provider);
    }

    // Property accessors
    public final NoteRepository getCollectDao() {
        // Index 0 must match slot 0 of the static block. The delegate only null-checks the
        // property.
        KProperty property = $$delegatedProperties[0];
        return (NoteRepository)this.collectDao$delegate.getValue(this, property);
    }

    public final ArrayList<DocumentInfo> getDocumentInfos() {
        KProperty property = $$delegatedProperties[1];
        return (ArrayList)this.documentInfos$delegate.getValue(this, property);
    }

    public final HashMap<Integer, ArrayList<File>> getNoteFilesMap() {
        KProperty property = $$delegatedProperties[2];
        return (HashMap)this.noteFilesMap$delegate.getValue(this, property);
    }

    // Binding property accessor
    public final ModeSwitchBinding getBinding() {
        // Throws UninitializedPropertyAccessException when read before onCreateView has stored the
        // binding.
        ModeSwitchBinding current = this.binding;
        if (current == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }

        return current;
    }

    /**
     * Walks directory depth first and adds one DocumentInfo per regular file, in listFiles order.
     * It recurses into subfolders. A missing directory or a null listing adds nothing.
     */
    public final void scanDirectory(File directory) {
        if (directory.exists()) {
            File[] files = directory.listFiles();
            if (files != null) {
                for (File file : files) {
                    if (file.isFile()) {
                        // These defaults stay for a file outside a numeric folder: an empty title
                        // and id -1.
                        String noteTitle = "";
                        int noteId = -1;

                        try {
                            File parentDir = file.getParentFile();
                            String folderName = null;
                            if (parentDir != null) {
                                folderName = parentDir.getName();
                            }
                            if (folderName != null) {
                                Pattern pattern = Pattern.compile("\\d+");
                                Intrinsics.checkNotNullExpressionValue(pattern, "compile(pattern)");
                                // matches() needs the whole folder name to be digits. "42" gives
                                // note 42; "42a" keeps id -1.
                                if (pattern.matcher(folderName).matches()) {
                                    // A digit string past Integer.MAX_VALUE, such as "3000000000",
                                    // throws NumberFormatException. The catch logs it and the file
                                    // is still listed with id -1.
                                    noteId = Integer.parseInt(folderName);
                                    if (!this.getNoteFilesMap().containsKey(noteId)) {
                                        this.getNoteFilesMap().put(noteId, new ArrayList());
                                    }
                                    ArrayList<File> noteFiles = this.getNoteFilesMap().get(noteId);
                                    if (noteFiles != null) {
                                        noteFiles.add(file);
                                    }
                                    // The title comes from the first note returned for this id; no
                                    // match keeps the empty title. Example: imgs/42/a.png adds
                                    // DocumentInfo(a.png, title of note 42, 42) and sets
                                    // noteFilesMap to {42=[a.png]}.
                                    ArrayList<KNoteBean> noteList = this.getCollectDao().getNoteWithType(noteId);
                                    if (!noteList.isEmpty()) {
                                        noteTitle = noteList.get(0).getTitle();
                                    }
                                }
                            }
                        } catch (Exception exception) {
                            // After any failure the file is still listed below, with whatever id
                            // and title were set before it.
                            exception.printStackTrace();
                        }

                        this.getDocumentInfos().add(new DocumentInfo(file, noteTitle, noteId));
                    } else if (file.isDirectory()) {
                        this.scanDirectory(file);
                    }
                }
            }
        }

    }

    /**
     * Rebuilds the list from disk. It reads the binding, so it must run after onCreateView.
     */
    public final void refreshDocuments() {
        // Clears the same list object the adapter was given, and notifies the adapter before
        // rescanning so its item count matches the emptied list.
        this.getDocumentInfos().clear();
        this.getNoteFilesMap().clear();
        ((ArrayList)this.noteBeans$delegate.getValue(this, $$delegatedProperties[3])).clear();
        ((DocumentListAdapter)this.rvAdapter$delegate.getValue(this, $$delegatedProperties[4])).notifyDataSetChanged();
        File imgsDirectory = new File(this.requireContext().getFilesDir().getPath() + "/imgs/");
        File docsDirectory = new File(this.requireContext().getFilesDir().getPath() + "/documents/");
        // imgs is scanned before documents; the sort below then orders both sets together.
        this.scanDirectory(imgsDirectory);
        this.scanDirectory(docsDirectory);
        List documentInfos = this.getDocumentInfos();
        // Collections.sort is stable, so files with equal modification times keep their scan
        // order.
        if (documentInfos.size() > 1) {
            DocumentsFragment.DocumentTimeComparator comparator = new DocumentsFragment.DocumentTimeComparator();
            if (documentInfos.size() > 1) {
                Collections.sort(documentInfos, (Comparator)comparator);
            }
        }

        ((DocumentListAdapter)this.rvAdapter$delegate.getValue(this, $$delegatedProperties[4])).notifyDataSetChanged();
        // Shows the count in parentheses, for example "(7)" for seven files.
        this.getBinding().titleText.setText((CharSequence)("(" + this.getDocumentInfos().size() + ")"));
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // Inflated with no parent. Each required child is then looked up in turn.
        View view = this.getLayoutInflater().inflate(R.layout.frag_main_documents, (ViewGroup)null, false);
        int id = R.id.btn_drawer;
        ImageView btnDrawer = (ImageView)ViewBindings.findChildViewById(view, id);
        // Each nested check passes only when its child exists. id keeps the last id looked up, so
        // the first missing child is the one named in the exception.
        if (btnDrawer != null) {
            id = R.id.rv;
            RecyclerView rv = (RecyclerView)ViewBindings.findChildViewById(view, id);
            if (rv != null) {
                id = R.id.tb_rimg1;
                ImageView tbRimg1 = (ImageView)ViewBindings.findChildViewById(view, id);
                if (tbRimg1 != null) {
                    id = R.id.tb_size;
                    TextView tbSize = (TextView)ViewBindings.findChildViewById(view, id);
                    if (tbSize != null) {
                        id = R.id.tb_title;
                        TextView tbTitle = (TextView)ViewBindings.findChildViewById(view, id);
                        if (tbTitle != null) {
                            id = R.id.toolbar;
                            RelativeLayout toolbar = (RelativeLayout)ViewBindings.findChildViewById(view, id);
                            if (toolbar != null) {
                                ModeSwitchBinding newBinding = new ModeSwitchBinding((LinearLayout)view, btnDrawer, rv, tbRimg1, tbSize, tbTitle, toolbar);
                                this.binding = newBinding;
                                LinearLayout root = this.getBinding().getContentLayout();
                                Intrinsics.checkNotNullExpressionValue(root, "binding.root");
                                return (View)root;
                            }
                        }
                    }
                }
            }
        }

        // Reached only when a required child is missing. The message carries the resource name,
        // not the number.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onViewCreated(View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        this.isLandscape = this.getResources().getConfiguration().orientation == 2;
        FloatCopyController.Companion.attach(this.requireActivity(), null, new app.sync.gitee.BackgroundResetCallback(this));
        ((ImageView)this.getBinding().headerView).setColorFilter(this.getBinding().subtitleText.getCurrentTextColor());
        // In landscape headerView is hidden; visibility 8 is GONE.
        if (this.isLandscape) {
            ((ImageView)this.getBinding().headerView).setVisibility(8);
        }

        ((ImageView)this.getBinding().headerView).setOnClickListener(v -> EventBus.getDefault().post(new MessBean<>(2, 0)));
        // This first read of rvAdapter builds the adapter over documentInfos.
        this.getBinding().recyclerView.setAdapter((DocumentListAdapter)this.rvAdapter$delegate.getValue(this, $$delegatedProperties[4]));
        this.getBinding().recyclerView.setLayoutManager(new LinearLayoutManager(this.requireContext()));
        this.getBinding().recyclerView.setItemAnimator(new DefaultItemAnimator());
        // Spacing is 5 dp converted to pixels and truncated. For example, density 2.75 gives
        // 13.75, so 13 px.
        this.getBinding().recyclerView.addItemDecoration(new SpacingItemDecoration((int)(5.0F * this.requireContext().getResources().getDisplayMetrics().density)));
        ((ImageView)this.getBinding().footerView).setOnClickListener(new ClickDispatcher2(11, this));
        // Runs last, once the adapter and titleText are in place.
        this.refreshDocuments();
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        Intrinsics.checkNotNullParameter(newConfig, "newConfig");
        super.onConfigurationChanged(newConfig);
        this.isLandscape = this.getResources().getConfiguration().orientation == 2;
        // Each configuration change installs a new LinearLayoutManager, and isLandscape is
        // refreshed for later reads.
        this.getBinding().recyclerView.setLayoutManager(new LinearLayoutManager(this.requireContext()));
    }

    @Override
    public final void onDestroyView() {
        // Drops the file groups and the note list along with the view. documentInfos is kept until
        // the next refreshDocuments clears it.
        this.getNoteFilesMap().clear();
        ((ArrayList)this.noteBeans$delegate.getValue(this, $$delegatedProperties[3])).clear();
        super.onDestroyView();
    }

    /**
     * Uploads each note's files in turn. Each entry of documents is a map whose first key is the
     * KNoteBean and whose first value is its ArrayList of files; only that first pair is used.
     * Entries are removed from the front of the caller's list. The next entry starts only after
     * the previous note's chain ends. An empty list gives Callback2 TRUE, and this method never
     * passes FALSE.
     */
    public final void uploadDocuments(Callback2 Callback2, ArrayList documents) {
        if (documents.size() > 0) {
            Map firstDocument = (Map)documents.get(0);
            documents.remove(0);
            Set keys = firstDocument.keySet();
            KNoteBean noteBean = (KNoteBean)CollectionsKt.first(keys);
            Collection values = firstDocument.values();
            ArrayList files = (ArrayList)CollectionsKt.first(values);
            // The note chain's result is ignored; the recursion always moves on to the next entry.
            this.uploadNoteFiles(noteBean, files, done -> this.uploadDocuments(Callback2, documents));
        } else {
            Callback2.onResult(Boolean.TRUE);
        }
    }

    /**
     * Takes the first file off files and uploads it, leaving the rest to NoteSaveCallback, which
     * calls this method again. The shared list shrinks by one per call; once it is empty,
     * Callback2 gets TRUE.
     */
    public final void uploadNoteFiles(KNoteBean note, ArrayList<File> files, Callback2<Boolean> Callback2) {
        if (files.size() > 0) {
            File file = files.get(0);
            files.remove(0);
            Context context = this.requireContext();
            // The content URI lets UriUtils read the display name. FileProvider throws
            // IllegalArgumentException for a file outside the paths set up for
            // Constants.authority.
            Uri uri = FileProvider.getUriForFile(this.requireContext(), Constants.authority, file);
            String fileName = String.valueOf(UriUtils.queryColumn(context, uri, "_display_name"));
            // The whole file is read into memory and Base64-encoded on a single line (NO_WRAP).
            String base64 = android.util.Base64.encodeToString(kotlin.io.FilesKt.readBytes(file), android.util.Base64.NO_WRAP);
            SimpleDateFormat dateFormat = DateUtils.dateFormat;
            // The remote path is the creation date, the note id and the file name. Note 42 with
            // a.png gives "<yyyyMMdd of createTime>/42/a.png", using the default time zone.
            String date = new SimpleDateFormat("yyyyMMdd").format(note.getCreateTime());
            String remotePath = date + "/" + note.getCollectId() + "/" + fileName;
            String path = file.getPath();
            Intrinsics.checkNotNullExpressionValue(path, "file.path");

            // create note save callback
            NoteSaveCallback callback = new NoteSaveCallback(file, note, fileName, this, files, Callback2);

            // perform upload using helper
            CloudStorage.Companion.upload(photoType, remotePath, base64, callback);
        } else {
            Callback2.onResult(Boolean.TRUE);
        }
    }

    // Supporting class: NoteSaveCallback
    public static final class NoteSaveCallback implements Callback2 {
        public NoteSaveCallback(File file, KNoteBean note, String fileName, DocumentsFragment fragment, ArrayList<File> files, Callback2<Boolean> listener) {
                super();
            this.file = file;
            this.note = note;
            this.fileName = fileName;
            this.fragment = fragment;
            this.files = files;
            this.listener = listener;
        }

        @Override
        public final void onResult(Object resultData) {
            // The result must be a MessBean whose data is a String. It is shown as a toast on both
            // success and failure.
            MessBean bean = (MessBean)resultData;
            Intrinsics.checkNotNullParameter(bean, "bean");
            ToastUtils.show((String)bean.getData());
            // A failed upload (type 0, its data the error message) keeps the local copy and the
            // note as they are, and goes on with the next file.
            if (bean.getType() == 0) {
                this.fragment.uploadNoteFiles(this.note, this.files, this.listener);
                return;
            }
                // The local copy is deleted once the upload has given its link, before the content
                // is rewritten.
                this.file.delete();
            KNoteBean note = this.note;
            int collectId = note.getCollectId();
            String title = note.getTitle();
            String content = note.getContent();
            int contentId = note.getCollectId();
            String fileName = this.fileName;
            content = StringsKt.replace(content, "imgs/" + contentId + "/" + fileName, (String)bean.getData(), false);
            String documentPath = "file://documents/" + note.getCollectId() + "/" + fileName;
            String newContent = StringsKt.replace(content, documentPath, (String)bean.getData(), false);
            String shortcut = note.getShortcut();
            long createTime = note.getCreateTime();
            long editTime = note.getEditTime();
            long deleteTime = note.getDeleteTime();
            int type = note.getType();
            int action = note.getAction();
            boolean isDelete = note.getIsdelete();
            boolean top = note.isTop();
            long topTime = note.getTopTime();
            String host = note.getHost();
            // Every other field is copied unchanged, so the saved note differs only in its
            // content.
            NoteBean updated = new NoteBean(collectId, title, newContent, shortcut, createTime, editTime, deleteTime, type, action, isDelete, top, topTime, host);
            // The note is saved before the next file of the chain is started.
            this.fragment.getCollectDao().updateNote(updated);
            // The next file of this note rewrites the content saved here, not the content first read.
            note.setContent(newContent);
            this.fragment.uploadNoteFiles(note, this.files, this.listener);
        }

        // Constructor parameters
        public final File file;
        /**
         * The note whose content each file's link rewrites.
         */
        public final KNoteBean note;
        public final String fileName;
        public final DocumentsFragment fragment;
        /**
         * The same list that uploadNoteFiles removes from. Passing it back makes the remaining
         * files follow.
         */
        public final ArrayList<File> files;
        /**
         * Receives TRUE once files is empty.
         */
        public final Callback2<Boolean> listener;
    }

    // Supporting classes
    public static final class Companion {
    }

    // Sorts documents by last modification time, newest first
    public static final class DocumentTimeComparator implements Comparator<Object> {
        @Override
        public final int compare(Object o1, Object o2) {
            DocumentInfo doc1 = (DocumentInfo)o1;
            DocumentInfo doc2 = (DocumentInfo)o2;
            // The arguments are swapped, doc2 before doc1, so larger times sort first. Times 2000
            // and 1000 put the 2000 file first.
            return ComparisonsKt.compareValues(doc2.getFile().lastModified(), doc1.getFile().lastModified());
        }
    }

    public static final class AdapterProvider extends Lambda implements Function0 {
        @Override
        public final Object invoke() {
            // Gets the fragment's documentInfos list, the same object that refreshDocuments clears
            // and fills, plus a DocumentActionHandler built on the fragment.
            return new DocumentListAdapter(this.fragment.getDocumentInfos(), new DocumentActionHandler(this.fragment));
        }

        public AdapterProvider(DocumentsFragment fragment) {
            super(0);
            this.fragment = fragment;
        }

        // Constructor parameter
        public final DocumentsFragment fragment;
    }

    /**
     * Each invoke returns a new empty list, used for noteBeans.
     */
    public static final class NoteBeanListFactory extends Lambda implements Function0 {
        @Override
        public final Object invoke() {
            return new ArrayList();
        }

        /**
         * One stateless instance is shared by every fragment.
         */
        public static final NoteBeanListFactory INSTANCE = new NoteBeanListFactory();

        public NoteBeanListFactory() {
            super(0);
        }
    }

    /**
     * Returns a new empty map for noteFilesMap.
     */
    public static final class NoteFilesMapFactory extends Lambda implements Function0 {
        @Override
        public final Object invoke() {
            return new HashMap();
        }

        public static final NoteFilesMapFactory INSTANCE = new NoteFilesMapFactory();

        public NoteFilesMapFactory() {
            super(0);
        }
    }

    /**
     * Returns a new empty list for documentInfos; AdapterProvider later hands this same list to
     * the adapter.
     */
    public static final class DocumentInfoListFactory extends Lambda implements Function0 {
        @Override
        public final Object invoke() {
            return new ArrayList();
        }

        public static final DocumentInfoListFactory INSTANCE = new DocumentInfoListFactory();

        public DocumentInfoListFactory() {
            super(0);
        }
    }

    public static final class CollectDaoFactory extends Lambda implements Function0 {
        @Override
        public final Object invoke() {
            // Fetches the note DAO from the database holder's instance on the first read of
            // collectDao.
            return AppDataBase.AppDatabaseHolder.getInstance().collectDao();
        }

        public static final CollectDaoFactory INSTANCE = new CollectDaoFactory();

        public CollectDaoFactory() {
            super(0);
        }
    }

    // Property metadata
    static {
        // The slot order fixes the indices the accessors use: 0 collectDao, 1 documentInfos, 2
        // noteFilesMap, 3 noteBeans, 4 rvAdapter.
        KProperty<Object>[] properties = new KProperty[5];
        PropertyReference1Impl property = new PropertyReference1Impl(DocumentsFragment.class, "collectDao", "getCollectDao()Lcom/zallalin/now/db/CollectdbDao;", 0);
        properties[0] = property;
        property = new PropertyReference1Impl(DocumentsFragment.class, "documentInfos", "getDocumentInfos()Ljava/util/ArrayList;", 0);
        properties[1] = property;
        property = new PropertyReference1Impl(DocumentsFragment.class, "noteFilesMap", "getNoteFilesMap()Ljava/util/HashMap;", 0);
        properties[2] = property;
        property = new PropertyReference1Impl(DocumentsFragment.class, "noteBeans", "getNoteBeans()Ljava/util/ArrayList;", 0);
        properties[3] = property;
        property = new PropertyReference1Impl(DocumentsFragment.class, "rvAdapter", "getRvAdapter()Lcom/zallalin/now/adapter/DocumentAdapter;", 0);
        properties[4] = property;
        $$delegatedProperties = properties;
        Companion = new Companion();
    }
}
