/*
 * Imports the ticked files as notes. It reads the notebooks, the listing and the ticked set from
 * the activity, adds one new type, then adds one note for each file, and finally clears all ticks.
 */
package app.core.base.modules.folder;

import android.view.View;

import com.zallalin.now.bean.BookBean;
import com.zallalin.now.bean.NoteBean;
import com.zallalin.now.bean.TypeBean;
import com.zallalin.now.db.AppDataBase;
import com.zallalin.now.modules.folder.FileActivity;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import app.common.NoteUtils;
import app.note.dao.TypeDao;
import util.ToastUtils;

/**
 * Imports the ticked .txt and .md files as notes (type 0 text, 1 Markdown) into a new folder named
 * after the folder listed, in the first notebook.
 */
public final class InputClickListener implements View.OnClickListener {
    private final FileActivity activity;

    public InputClickListener(FileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        List<BookBean> books = activity.bookDao.getAll();
        if (activity.rvAdapter.selected.isEmpty() || books.isEmpty() || activity.fileList.isEmpty()) {
            ToastUtils.showToast(activity, activity.getString(com.zallalin.now.R.string.minnum_file));
            return;
        }
        TypeDao typeDao = AppDataBase.getInstance().getTypeDao();
        int typeId = 1;
        for (Object bean : typeDao.getAllTypes()) {
            // The new id is one past the largest existing type id and is at least 1: type ids 1
            // and 3 give 4, and no types at all give 1.
            typeId = Math.max(typeId, ((TypeBean) bean).getTypeId() + 1);
        }
        // Entry 0's parent is the folder being listed, whether entry 0 is ".." or a child.
        String folder = activity.fileList.get(0).getParentFile().getName();
        // The type is inserted before any file is read, so it exists even when no note ends up
        // imported.
        typeDao.insertType(new TypeBean(typeId, books.get(0).getBookId(), 0, folder, NoteUtils.INSTANCE.getTipStrings(activity)[0], 0));
        int count = 0;
        long now = System.currentTimeMillis();
        for (File file : activity.rvAdapter.selected) {
            String name = file.getName();
            boolean markdown = name.endsWith(".md");
            // Files with other extensions are skipped and not counted. The check is
            // case-sensitive, so NOTE.MD is skipped.
            if (!markdown && !name.endsWith(".txt")) continue;
            try {
                String content = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
                String title = name.substring(0, name.lastIndexOf('.'));
                // Each note's id is the import time plus the note's place among the imported
                // notes, cast to int. A file named "draft.md" gets the title "draft".
                activity.dao.insertNote(new NoteBean((int) (now + count), title, content, "", now, now, 0, typeId,
                        markdown ? 1 : 0, false, false, now, ""));
                count++;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        ToastUtils.showToast(activity, activity.getString(com.zallalin.now.R.string.import_files_done, count));
        activity.rvAdapter.selectAll(false);
    }
}
