package app.edit;

import binding.MindMapEditBinding;

import callback.ResultCallback;

import com.zallalin.now.R;
import com.zallalin.now.modules.edit.MindMapEditActivity;

import app.common.DateUtils;
import app.common.MarkdownUtils;

import java.text.SimpleDateFormat;

public final class CreateTimeCallback implements ResultCallback {
    public final MindMapEditActivity activity;

    @Override
    public final void onResult(Object o) {
        long longValue = ((Number) o).longValue();
        MindMapEditActivity editActivity = activity;
        // The new creation time is stored first, since the info line below formats it from the
        // activity field.
        editActivity.createTime = longValue;
        editActivity.onCreateTimeChanged();
        // The info line reads as the creation label plus the date, three spaces, then the word
        // count and its label.
        int wordCount = MarkdownUtils.Companion.countWords(3, "", editActivity.content);
        MindMapEditBinding binding = (MindMapEditBinding) editActivity.getActVb();
        String string = editActivity.getString(R.string.create_at);
        SimpleDateFormat format = DateUtils.FORMAT;
        String s = string + DateUtils.Companion.format(editActivity.createTime) + "   " + wordCount
                + editActivity.getString(R.string.words);
        binding.infoText.setText(s);
    }

    public CreateTimeCallback(MindMapEditActivity activity) {
        this.activity = activity;
    }
}
