/*
 * Watches an editor's text and shows a toast with the cannot_bigtxt string once the text exceeds
 * 50000 characters. The caller-held Ref.BooleanRef records that the warning was shown.
 */
package com.zallalin.now.modules.edit

import utils.ToastUtils
import android.text.Editable
import android.text.TextWatcher
import com.zallalin.now.R
import kotlin.jvm.internal.Ref

internal class BigTextWatcher(private val state: Ref.BooleanRef, t: NoteEditActivity) :
    TextWatcher {
    private val editor: NoteEditActivity = t

    override fun beforeTextChanged(
        charSequence: CharSequence?,
        start: Int,
        count: Int,
        after: Int
    ) {
    }

    override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {
    }

    // Warns only once when the text grows beyond 50000 characters.
    override fun afterTextChanged(editable: Editable?) {
        // The flag is set before the toast and nothing here resets it. A text of 50001 characters
        // warns once and later edits stay silent, while exactly 50000 does not warn.
        if (!state.element && editable.toString().length > 50000) {
            state.element = true
            val prohibitBigText = editor.getString(R.string.cannot_bigtxt)
            ToastUtils.show(editor, prohibitBigText)
        }
    }
}
