/*
 * One click handler whose kind field picks a behaviour: kind 0 handles a tap on a folder row, and
 * every other kind handles a tap on a theme tile. host, target and extra are untyped and cast
 * inside each branch, so the constructor caller must pass the objects that branch expects or
 * onClick throws ClassCastException. For kind 0 these are a FolderListAdapter, a DocumentFile and
 * its FolderViewHolder; otherwise they are a SelectThemeActivity, a Callback2 and the skin name.
 */
package app.adapter;

import androidx.documentfile.provider.DocumentFile;
import app.binding.SettingsBinding3;
import app.common.NoteUtils;
import callback.Callback2;

import android.view.View;

import com.google.android.material.imageview.ShapeableImageView;
import com.zallalin.now.R;
import com.zallalin.now.modules.main.settings.SelectThemeActivity;

import java.util.ArrayList;

import hashing.AppSettings;

public final class FileThemeClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;
    public final Object host;
    public final Object extra;

    public FileThemeClickListener(Object host, Object target, Object extra, int kind) {
        this.kind = kind;
        this.host = host;
        this.target = target;
        this.extra = extra;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                FolderListAdapter folderListAdapter = (FolderListAdapter) this.host;
                DocumentFile backupFile = (DocumentFile) this.target;
                // The suffix test below is case-sensitive, so a file named notes.MD is not
                // selected and goes to onItemOne instead.
                FolderListAdapter.FolderViewHolder folderViewHolder = (FolderListAdapter.FolderViewHolder) this.extra;
                // Text files toggle their selection, anything else is opened directly
                if (backupFile.getName().endsWith(".md") || backupFile.getName().endsWith(".txt") || backupFile.getName().endsWith(".mht")) {
                    ArrayList selectedItems = folderListAdapter.selectedItems;
                    if (selectedItems.contains(backupFile)) {
                        selectedItems.remove(backupFile);
                        folderViewHolder.checkBox.setChecked(false);
                    } else {
                        selectedItems.add(backupFile);
                        folderViewHolder.checkBox.setChecked(true);
                    }
                    // Rebinds every row, so views other than this holder also reflect the updated
                    // selectedItems list.
                    folderListAdapter.notifyDataSetChanged();
                    return;
                }
                folderListAdapter.listener.onItemOne(backupFile);
                return;
            default:
                SelectThemeActivity selectThemeActivity = (SelectThemeActivity) this.host;
                Callback2 listener = (Callback2) this.target;
                String skin = (String) this.extra;
                // While the activity follows the system theme, a tile tap only swaps the preview
                // image and stores nothing, so neither setting below is written and the callback
                // is never called.
                if (selectThemeActivity.followSystemTheme) {
                    selectThemeActivity.nightModel = 1;
                    ((SettingsBinding3) selectThemeActivity.getActBinding()).itemImageA.setImageResource(0);
                    ShapeableImageView nightView = ((SettingsBinding3) selectThemeActivity.getActBinding()).itemImageA;
                    NoteUtils.INSTANCE.loadImageInto(R.mipmap.cc, selectThemeActivity, nightView);
                    return;
                }
                if (AppSettings.instance == null) {
                    AppSettings.instance = new AppSettings();
                }
                // Writes theme_name as 2 and super_theme as 1, so both values are stored before
                // the listener receives the skin.
                AppSettings.putInt(2, "theme_name");
                if (AppSettings.instance == null) {
                    AppSettings.instance = new AppSettings();
                }
                AppSettings.putInt(1, "super_theme");
                listener.onResult(skin);
                return;
        }
    }
}
