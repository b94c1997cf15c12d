/*
 * Filters the current listing in place by keyword.
 */
package app.core.base.modules.folder;

import android.text.TextUtils;
import android.view.View;

import com.zallalin.now.modules.folder.FileActivity;

import java.io.File;

/** Keeps the entries of the listing whose name holds the keyword (the ".." entry stays first). */
public final class SearchClickListener implements View.OnClickListener {
    private final FileActivity activity;

    public SearchClickListener(FileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        String keyword = activity.vb.etKeyword.getText().toString();
        // An empty keyword or an empty listing does nothing.
        if (TextUtils.isEmpty(keyword) || activity.fileList.isEmpty()) return;
        File up = activity.fileList.get(0);
        // Matching is case-sensitive and works on the live list, so each search narrows the result
        // of the last one. Entry 0 is kept by identity, whatever its name.
        activity.fileList.removeIf(file -> file != up && !file.getName().contains(keyword));
        activity.rvAdapter.notifyDataSetChanged();
    }
}
