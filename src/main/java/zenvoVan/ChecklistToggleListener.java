/*
 * Flips a Markdown task box after its rendered span is tapped. The first line of the tapped span
 * is looked up in the rendered text of countText, and the box in front of that line is changed in
 * the source text of searchInput. If the line occurs once in the rendered text, a plain string
 * replace is enough. Otherwise the position of the tap among the line's occurrences is passed to
 * MarkdownParser.toggleTaskItem. The callback gets 0 on both the early-return path and the normal
 * path.
 */
package zenvoVan;

import com.zallalin.now.bean.ClickSpanBean;
import com.zallalin.now.modules.edit.PositionCallback;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.binding.MainDrawerBinding;
import app.common.MarkdownUtils.MarkdownParser;
import callback.Callback2;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class ChecklistToggleListener implements Callback2 {

    public final EditorState state;
    public final Callback2<Integer> callback;

    public ChecklistToggleListener(EditorState state, PositionCallback callback) {
        this.state = state;
        this.callback = callback;
    }

    @Override
    public void onResult(Object obj) {
        ClickSpanBean bean2 = (ClickSpanBean) obj;
        Intrinsics.checkNotNullParameter(bean2, "bean");

        EditorState editorState = this.state;
        String content = editorState.getViewBinding().countText.getText().toString();

        int cStartInFullText = bean2.getStart();
        int cEndInFullText = bean2.getEnd();

        // start and end are offsets into the rendered text, not the source, so they must lie
        // inside countText's text or substring throws.
        String elewa1 = content.substring(cStartInFullText, cEndInFullText);
        Intrinsics.checkNotNullExpressionValue(elewa1, "this as java.lang.String\u2026ing(startIndex, endIndex)");
        // 取点击片段的第一行
        Object elewa2 = CollectionsKt.first(StringsKt.split(elewa1, new String[]{"\n"}, false, 0));
        String elewa = (String) elewa2;
        String str2 = elewa;
        Intrinsics.checkNotNullParameter(str2, "str2");
        int cTotal = 0;

        if (str2.isEmpty()) {
            // A task whose text starts on a new line has an empty first line, which names no line
            // of the text: the text is left as it is and the preview shown again.
            this.callback.onResult(0);
            return;
        }

        // 统计该行在全文中出现的次数
        int startindex = 0;
        // Counts overlapping occurrences by advancing one character past each match.
        while (true) {
            // The search starts one character after each hit, so overlapping hits count; for
            // example the line "aa" is found 3 times in "aaaa", at 0, 1 and 2.
            int foundIndex = StringsKt.indexOf(content, str2, startindex, false);
            if ((-1) == foundIndex) {
                break;
            }
            startindex = foundIndex + 1;
            cTotal++;
        }
        // 找出点击位置是该行的第几次出现
        int cStart = bean2.getStart();
        // Pattern.quote makes the line match literally. Hits are counted until one starts exactly
        // at the tap: with rendered text "a\na" tapped at 2, the first hit is at 0 and the next at
        // 2, which gives 1. If no hit starts at the tap, the index falls back to 0.
        Matcher matcher = Pattern.compile(Pattern.quote(elewa)).matcher(content);
        int indexFollowPos = 0;
        while (true) {
            if (!matcher.find()) {
                indexFollowPos = 0;
                break;
            }
            if (cStart == matcher.start()) {
                break;
            }
            indexFollowPos++;
        }
        String oldString = editorState.getViewBinding().searchInput.getText().toString();
        String newString;
        boolean checked = bean2.getChecked();
        MainDrawerBinding viewBinding = editorState.getViewBinding();
        // checked is the state to write: true turns "[ ] " into "[x] " in front of the line, and
        // false does the reverse.
        if (checked == true) {
            if (cTotal == 1) {
                // String.replace changes every "[ ] " plus line in the source text, not only the
                // one that was tapped.
                newString = oldString.replace("[ ] " + elewa, "[x] " + elewa);
            } else {
                newString = MarkdownParser.toggleTaskItem(oldString, indexFollowPos, elewa, true);
            }

        } else {
            int elen1 = cTotal;
            if (elen1 == 1) {
                newString = oldString.replace("[x] " + elewa, "[ ] " + elewa);
            } else {
                newString = MarkdownParser.toggleTaskItem(oldString, indexFollowPos, elewa, false);
            }

        }
        // The new source text is put into searchInput before the callback runs.
        viewBinding.searchInput.setText(newString);
        this.callback.onResult(0);
    }

}
