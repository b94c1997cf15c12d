/*
 * Context extensions for reading and writing plain text on the system clipboard and for switching
 * the app-wide night mode.
 */
package app.util

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.text.TextUtils
import androidx.appcompat.app.AppCompatDelegate
import androidx.appcompat.app.AppCompatDelegate as QueryHandler
import sync.SyncFinisher

/**
 * Returns the first clip item's text, or an empty string when there is no clip, no items, or the
 * text is null or empty.
 */
val Context.clipboardText: String
    get() {
        val clipboardManager =
            getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clip: ClipData? = clipboardManager.primaryClip
        if (clip != null && clipboardManager.hasPrimaryClip() && clip.itemCount > 0) {
            val item = clip.getItemAt(0)
            if (item != null && item.text != null && !TextUtils.isEmpty(item.text.toString())) {
                return item.text.toString()
            }
        }
        return ""
    }

fun Context.applyNightMode(enabled: Boolean, downloadedRemote: Boolean) {
    val mode = if (enabled) AppCompatDelegate.MODE_NIGHT_YES else AppCompatDelegate.MODE_NIGHT_NO
    QueryHandler.setDefaultNightMode(mode)
    // SyncFinisher.finish runs only when downloadedRemote is false; the night mode change is
    // applied in both cases.
    if (!downloadedRemote) {
        SyncFinisher.finish()
    }
}

fun Context.copyToClipboard(text: String) {
    val clipboard =
        getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
    clipboard.setPrimaryClip(ClipData.newPlainText("simple text", text))
}
