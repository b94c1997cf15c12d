/*
 * Puts an idea's text into an EditText at the cursor, or at the end when there is no usable
 * cursor.
 */
package com.zallalin.now.modules.edit

import android.widget.EditText
import callback.Callback2 as Callback
import com.zallalin.now.bean.IdeaBean

class InsertIdeaCallback(
    private val text: EditText
) : Callback<IdeaBean> {

    override fun onResult(bean: IdeaBean) {
        val pos = text.selectionStart
        val e = text.editableText
        // Appends when the cursor is at 0 without focus, is negative, or sits at or past the end;
        // for example, pos 2 in "abcd" inserts at index 2.
        if (pos == 0 && !text.hasFocus() || pos < 0 || pos >= e.length) {
            e.append(bean.text)
        } else {
            e.insert(pos, bean.text)
        }
    }
}
