/*
 * Holds a text editor's shared state: its view binding, activity, edit helper, document Uri and
 * three line-break flags that EditorActionHandler reads. detectListPrefix takes the text from the
 * start of the caret's line up to the caret and classifies any Markdown list marker there. The
 * getters throw Kotlin's uninitialized-property exception while a field is still null, so binding,
 * activity and editPerform must be assigned before any handler calls them.
 */
package zenvoVan;

import android.net.Uri;
import android.text.TextUtils;

import kotlin.text.StringsKt;
import app.base.BaseActivity;
import app.binding.MainDrawerBinding;
import app.listener.ColorListener;
import kotlin.jvm.internal.Intrinsics;
import app.edit2.TextWatcherBase;

public final class EditorState
{
    public MainDrawerBinding binding;
    public BaseActivity activity;
    public ColorListener editPerform;
    public Uri uri;

    /**
     * EditorActionHandler checks these in the order paragraph, hardBreak, indent; indent also adds
     * full-width spaces in the other two modes.
     */
    public boolean paragraph;
    public boolean hardBreak;
    public boolean indent;

    public TextWatcherBase helper;
    public EditorActionHandler editorActionListener;

    // Number of an ordered-list prefix on the current line, a negative code for
    // task, bullet or dash prefixes, or 0 when the line has no list prefix
    public final int detectListPrefix()
    {
        EditorState e = this;
        int ret = 0;

        try
        {
            // The selection start serves as the caret; on the first line lastIndexOf returns -1,
            // so lineIndex + 1 starts the line at 0.
            int index = e.getBinding().searchInput.getSelectionStart();
            int lineIndex = e.getBinding().searchInput.getText().subSequence(0, index).toString().lastIndexOf("\n");
            String revertLine = e.getBinding().searchInput.getText().subSequence(lineIndex + 1, index).toString();

            // The order of checks matters: "- [ ] " and "- [x] " also start with "- ", so they
            // must be tested before the plain dash, which gets -4.
            if (StringsKt.startsWith(revertLine, "- [ ] ", false))
                ret = -3;
            else if (StringsKt.startsWith(revertLine, "- [x] ", false))
                ret = -2;
            else if (StringsKt.startsWith(revertLine, "* ", false))
                ret = -1;
            else if (StringsKt.startsWith(revertLine, "- ", false))
                ret = -4;
            else if (revertLine.length() > 2 && TextUtils.equals(String.valueOf(revertLine.charAt(1)), ".") && TextUtils.equals(String.valueOf(revertLine.charAt(2)), " "))
            {
                String substring = revertLine.substring(0, 1);
                Intrinsics.checkNotNullExpressionValue(substring, "this as java.lang.String\u2026ing(startIndex, endIndex)");
                // A non-digit such as "a. " makes parseInt throw; the empty catch then leaves ret
                // at 0, the same as no prefix.
                ret = Integer.parseInt(substring);
            }
            else if (revertLine.length() > 3 && TextUtils.equals(String.valueOf(revertLine.charAt(2)), ".") && TextUtils.equals(String.valueOf(revertLine.charAt(3)), " "))
            {
                String substring = revertLine.substring(0, 2);
                Intrinsics.checkNotNullExpressionValue(substring, "this as java.lang.String\u2026ing(startIndex, endIndex)");
                ret = Integer.parseInt(substring);
            }
        }
        catch (Exception ex)
        {
        }

        return ret;
    }

    /**
     * Throws if binding was never assigned; getActivity and getEditPerform follow the same rule
     * for their fields.
     */
    public final MainDrawerBinding getBinding()
    {
        if (binding == null)
        {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }
        return binding;
    }

    /** The editor's views (ChecklistToggleListener reads the preview and writes the text). */
    public final MainDrawerBinding getViewBinding()
    {
        return getBinding();
    }

    public final BaseActivity getActivity()
    {
        if (activity == null)
        {
            Intrinsics.throwUninitializedPropertyAccessException("activity");
        }
        return activity;
    }

    public final ColorListener getEditPerform()
    {
        if (editPerform == null)
        {
            Intrinsics.throwUninitializedPropertyAccessException("editPerform");
        }
        return editPerform;
    }
}
