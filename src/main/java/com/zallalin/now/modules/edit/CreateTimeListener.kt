/*
 * Handles a picked creation time by storing it on the editor and rewriting the emptyText label.
 * The label is the create_at prefix, the date to the minute, three spaces, a character count and
 * the words suffix.
 */
package com.zallalin.now.modules.edit

import app.common.DateUtils
import com.zallalin.now.R
import callback.Callback2

internal class CreateTimeListener(t: NoteEditActivity) :
    Callback2 {
    private val editor: NoteEditActivity = t

    override fun onTimeChanged(callbackDate: Long) {
        editor.createTime = callbackDate
        val binding = editor.binding
        val prefix = editor.getString(R.string.create_at)

        val createAtStr = StringBuilder().apply {
            append(prefix)
            append(DateUtils.formatDateMinute(editor.createTime))
            append(" ")
            append(" ")
            append(" ")
            // The count is the combined length of replaceInput and searchInput, so "ab" and "cde"
            // give 5.
            append(("" + binding.replaceInput.text + binding.searchInput.text).length)
            append(editor.getString(R.string.words))
        }.toString()

        binding.emptyText.text = createAtStr
    }
}
