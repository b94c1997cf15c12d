/*
 * Shows a folder listing of DocumentFile entries, one row per entry: directories get a folder or
 * parent-folder icon and an arrow, and some file types get a selection checkbox. Each bind reads
 * the entry from itemList, picks one of the icons preloaded in the constructor, and sets
 * visibility and checked state from the name and from selectedItems. A plain click on any row goes
 * to FileThemeClickListener. A long click is wired only for directories and reports the entry
 * through the listener's onItemTwo.
 */
package app.adapter;

import app.util.crypto.HttpMethods;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zallalin.now.R;
import com.zallalin.now.modules.insert.InputActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import callback.ItemOneCallback;
import androidx.documentfile.provider.DocumentFile;
import application.BaseApplication;
import androidx.core.content.ContextCompat;

/**
 * Adapter for a file browser list of DocumentFile entries; directories navigate, and some file types
 * show a selection checkbox.
 */
public final class FolderListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final List<DocumentFile> itemList;
    public final ItemOneCallback<DocumentFile> listener;

    /**
     * Holds the selected DocumentFile items; the checkbox state in onBindViewHolder is read from it
     * by equality.
     */
    public final ArrayList selectedItems = new ArrayList();
    public final Drawable[] drawables;

    public FolderListAdapter(InputActivity inputActivity, ArrayList<DocumentFile> itemList, ItemOneCallback<DocumentFile> inputItemListener) {
        listener = inputItemListener;
        this.itemList = itemList;

        Drawable drawable = ContextCompat.getDrawable(inputActivity, R.drawable.folder);
        Drawable drawable2 = ContextCompat.getDrawable(inputActivity, R.drawable.folder_parent_dark);
        Drawable drawable3 = ContextCompat.getDrawable(inputActivity, R.drawable.file);
        Drawable drawable4 = ContextCompat.getDrawable(inputActivity, R.drawable.file);
        Drawable drawable5 = ContextCompat.getDrawable(inputActivity, R.drawable.file);
        // Index 0 is the folder icon and 1 the parent-folder icon, both for directories; 2, 3 and
        // 4 all load the same file resource and serve .mht, .txt and .md names, so those three
        // look alike.
        drawables = new Drawable[]{drawable, drawable2, drawable3, drawable4, drawable5};
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View inflate = HttpMethods.inflate(viewGroup, R.layout.item_folder_list, viewGroup, false);
        return new FolderViewHolder(inflate);
    }

    @Override
    public int getItemCount() {
        return itemList.size();
    }

    public static final class FolderViewHolder extends RecyclerView.ViewHolder {
        public final ImageView albumArt;
        public final ImageView arrowImage;
        public final CheckBox checkBox;
        public final RelativeLayout folderLayout;
        public final TextView titleText;

        public FolderViewHolder(View view) {
            super(view);
            folderLayout = view.findViewById(R.id.ly_folder);
            titleText = view.findViewById(R.id.folder_title);
            albumArt = view.findViewById(R.id.album_art);
            checkBox = view.findViewById(R.id.checkbox);
            arrowImage = view.findViewById(R.id.img_arr);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        DocumentFile backupFile = itemList.get(i);
        FolderViewHolder folderViewHolder = (FolderViewHolder) viewHolder;
        folderViewHolder.titleText.setText(backupFile.getName());
        if (backupFile.isDirectory()) {
            // An entry named ".." is still a directory, so it gets the arrow like any folder but
            // with the parent icon.
            if ("..".equals(backupFile.getName())) {
                folderViewHolder.albumArt.setImageDrawable(drawables[1]);
            } else {
                folderViewHolder.albumArt.setImageDrawable(drawables[0]);
            }
            folderViewHolder.arrowImage.setVisibility(View.VISIBLE);
            folderViewHolder.checkBox.setVisibility(View.INVISIBLE);
        } else {
            // endsWith is case-sensitive, so a name such as "NOTE.TXT" falls through to the last
            // branch and shows no checkbox.
            if (backupFile.getName().endsWith(".txt")) {
                folderViewHolder.albumArt.setImageDrawable(drawables[3]);
                folderViewHolder.arrowImage.setVisibility(View.INVISIBLE);
                folderViewHolder.checkBox.setVisibility(View.VISIBLE);
            } else if (backupFile.getName().endsWith(".md")) {
                folderViewHolder.albumArt.setImageDrawable(drawables[4]);
                folderViewHolder.arrowImage.setVisibility(View.INVISIBLE);
                folderViewHolder.checkBox.setVisibility(View.VISIBLE);
            } else if (backupFile.getName().endsWith(".mht")) {
                folderViewHolder.albumArt.setImageDrawable(drawables[2]);
                folderViewHolder.arrowImage.setVisibility(View.INVISIBLE);
                // Builds <filesDir>/html/<name>; for "page.mht" that is <filesDir>/html/page.mht.
                // If that file exists the checkbox is hidden, so only .mht entries without such a
                // copy can be picked.
                File file = new File(BaseApplication.Companion.getContext().getFilesDir().getPath() + "/html/" + backupFile.getName());
                if (!file.exists()) {
                    folderViewHolder.checkBox.setVisibility(View.VISIBLE);
                } else {
                    folderViewHolder.checkBox.setVisibility(View.INVISIBLE);
                }
            } else {
                // Other files keep whatever icon the recycled holder last showed, since no
                // drawable is set here.
                folderViewHolder.arrowImage.setVisibility(View.INVISIBLE);
                folderViewHolder.checkBox.setVisibility(View.INVISIBLE);
            }
            // Runs for every file row, so a recycled holder never keeps a stale check mark; the
            // list test uses equals on the DocumentFile.
            folderViewHolder.checkBox.setChecked(selectedItems.contains(backupFile));
        }
        // A new listener is made on each bind with kind 0, so it always refers to the entry now in
        // this row.
        folderViewHolder.folderLayout.setOnClickListener(new FileThemeClickListener(this, backupFile, folderViewHolder, 0));
        // Only directories get a long-click listener; a holder recycled from a directory row to a
        // file row has its old listener cleared.
        if (backupFile.isDirectory()) {
            folderViewHolder.folderLayout.setOnLongClickListener(new View.OnLongClickListener() {
                public final boolean onLongClick(View view2) {
                    listener.onItemTwo(backupFile);
                    return true;
                }
            });
        } else {
            folderViewHolder.folderLayout.setOnLongClickListener(null);
        }
    }
}
