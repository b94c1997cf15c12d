/*
 * Takes a new creation time as a Number and stores it on the mind-map edit activity. It then calls
 * onCreateTimeChanged and rewrites the binding's empty-message text with the creation time,
 * formatted to the minute, and a character count of the activity's content.
 */
package app.edit;

import app.binding.TreeViewBinding;

import callback.Callback2;

import com.zallalin.now.R;
import com.zallalin.now.modules.edit.MindMapEditActivity;

import app.common.DateUtils;
import app.common.MarkdownUtils;

import java.text.SimpleDateFormat;

public final class CreateTimeCallback implements Callback2 {
    public final MindMapEditActivity activity;

    @Override
    public final void onResult(Object o) {
        long longValue = ((Number) o).longValue();
        MindMapEditActivity editActivity = activity;
        editActivity.createTime = longValue;
        editActivity.onCreateTimeChanged();
        int wordCount = MarkdownUtils.MarkdownParser.countCharacters(3, "", editActivity.content);
        TreeViewBinding binding = (TreeViewBinding) editActivity.getActBinding();
        String string = editActivity.getString(R.string.create_at);
        SimpleDateFormat format = DateUtils.dateFormat;
        // Layout of the label: create_at text, the formatted date, three spaces, then the count
        // followed by the words suffix.
        String s = string + DateUtils.Formats.formatDateMinute(editActivity.createTime) + "   " + wordCount
                + editActivity.getString(R.string.words);
        binding.emptyMessage.setText(s);
    }

    public CreateTimeCallback(MindMapEditActivity activity) {
        this.activity = activity;
    }
}
