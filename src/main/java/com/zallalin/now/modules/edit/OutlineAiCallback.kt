/*
 * Passes the reply text, the success flag and the number 1 to UiUpdateTask, which runOnUiThread
 * runs on the main thread; a null message is passed on unchanged.
 */
package com.zallalin.now.modules.edit

import app.sync.UiUpdateTask
import callback.ResultCallback

/**
 * Gets the AI summary of an outline (it may arrive on a background thread) and hands it to the
 * screen on the UI thread, where it becomes the note's shortcut.
 */
class OutlineAiCallback(private val activity: OutLineEditActivity) : ResultCallback {
    override fun onResult(msg: String?, success: Boolean) {
        activity.runOnUiThread(UiUpdateTask(activity, success, msg, 1))
    }
}
