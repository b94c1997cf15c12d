/*
 * Handles two item actions on a document list. The first converts the document's file to a Uri and
 * opens it through MediaUriHelper. The second loads the linked note and starts the editor activity
 * matching that note's action. Both cast the item to DocumentInfo and call requireContext, so they
 * need a DocumentInfo item and a fragment that is attached, or they throw.
 */
package com.zallalin.now.modules.main.documents

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.zallalin.now.R
import com.zallalin.now.bean.DocumentInfo
import com.zallalin.now.bean.KNoteBean
import com.zallalin.now.modules.edit.EditActivity
import com.zallalin.now.modules.edit.MindMapEditActivity
import com.zallalin.now.modules.edit.OutLineEditActivity
import hashing.MediaUriHelper
import callback.ItemOneCallback
import java.io.Serializable

class DocumentActionHandler(val fragment: DocumentsFragment) : ItemOneCallback<Any> {

    override fun onItemOne(data: Any) {
        // Any other item type throws ClassCastException here.
        val document = data as DocumentInfo
        val file = document.file
        MediaUriHelper.openFile(
            fragment.requireContext(),
            MediaUriHelper.fileToUri(
                fragment.requireContext(),
                file
            )
        )
    }

    override fun onItemTwo(data: Any) {
        val document = data as DocumentInfo
        // A noteId of zero or below means no linked note, so nothing opens.
        if (document.noteId > 0) {
            val notes = fragment.getCollectDao().getNoteWithType(document.noteId) as ArrayList<KNoteBean>
            // An empty lookup result also does nothing; only the first note is used.
            if (notes.isNotEmpty()) {
                val note = notes[0]
                // action 4：大纲，3：思维导图，其余为普通笔记
                if (note.action == 4) {
                    val context: Context = fragment.requireContext()
                    val intent = Intent(context, OutLineEditActivity::class.java)
                    // A note that isn't Serializable still opens the editor, just without the bean
                    // extra.
                    if (note is Serializable) intent.putExtra("bean", note)
                    context.startActivity(intent)
                    // The slide transition applies only when the context is an Activity.
                    if (context is Activity) context.overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out)
                } else if (note.action == 3) {
                    val context: Context = fragment.requireContext()
                    val intent = Intent(context, MindMapEditActivity::class.java)
                    if (note is Serializable) intent.putExtra("bean", note)
                    context.startActivity(intent)
                    if (context is Activity) context.overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out)
                } else {
                    // Example: noteId 7 whose first note has action 1 lands here and opens
                    // EditActivity.
                    val context: Context = fragment.requireContext()
                    val intent = Intent(context, EditActivity::class.java)
                    if (note is Serializable) intent.putExtra("bean", note)
                    context.startActivity(intent)
                    if (context is Activity) context.overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out)
                }
            }
        }
    }
}
