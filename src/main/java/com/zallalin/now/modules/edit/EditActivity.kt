/*
 * Runs the text and Markdown editor's menu strip, folder line and picker results. A tap gives a
 * menu code, and handleMenuAction picks its branch: a dialog, a picker, an undo step, a search bar
 * or a plain editor event. Pickers answer through onActivityResult with a request code. Their uris
 * are then stored, uploaded or linked, and each result reaches editUtils.editPerform as an event:
 * -27 for a stored picture, -33 for a linked note, -40 for an uploaded picture. The same imgMap is
 * passed to every stored picture on this screen.
 */
package com.zallalin.now.modules.edit

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import app.chat.InputMenuDialog
import app.chat.InsertArticleDialog
import app.chat.InsertDialogKt
import app.dialog.DialogUtils
import app.edit.ActivityLauncherListener
import app.edit.NoteEditClickListener
import app.edit.TypeSelectCallback
import app.ui.dialog.LoadingDialog
import app.folder.TypeSelectDialog
import application.BaseApplication
import callback.Callback2
import com.zallalin.now.R
import com.zallalin.now.bean.MenuBean
import com.zallalin.now.bean.TypeBean
import com.zallalin.now.utils.edit.EditUtils
import hashing.AppSettings
import kotlin.reflect.KProperty
import util.ToastUtils
import zenvoVan.MediaPicker

/**
 * The text and Markdown editor: the end of the chain app.edit.NoteEditActivity (edit / preview
 * switch, back, menu sheet), SearchReplaceFragment (find and replace), EditDrawerActivity (heading
 * and idea drawers). Opened with "tipId" and "action" for a new note, or with "bean" (a KNoteBean)
 * to edit one. Here: the edit menu strip under the text and the folder picker.
 */
@Suppress("UNCHECKED_CAST")
class EditActivity : EditDrawerActivity() {

    /** The pictures copied into the note's folder, path to content uri. */
    val imgMap = LinkedHashMap<String, String>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // When a base-class onCreate has already called finish, nothing is wired up.
        if (isFinishing) return
        // note.action is passed so the strip matches the note's kind.
        binding.editMenu.bind(note.action, NoteEditClickListener(this, 0))
        contentBinding.typeLayout.setOnClickListener(NoteEditClickListener(this, 1))
    }

    fun onClick(view: View) {
        handleMenuAction(view.id)
    }

    /** One action of the edit menu (its icon's id), of the full Markdown menu, or of a dialog. */
    fun handleMenuAction(id: Int) {
        // Read once, so every branch and every dialog callback below talks to the same editor
        // helper.
        val editor = editUtils.editPerform
        when (id) {
            0 -> {
                // The full menu holds the Markdown actions only.
                if (note.action != 1) {
                    ToastUtils.showToast(this, getString(R.string.ple_change_md))
                    return
                }
                val menu = InputMenuDialog()
                // The check above fixes this at 1. A pick re-enters this method with the picked
                // code, so dialog choices go through the same switch.
                menu.groupIndex = note.action
                menu.listener = Callback2 { handleMenuAction(it) }
                menu.show(supportFragmentManager)
            }
            -1 -> editUtils.helper.undo()
            -2 -> editUtils.helper.redo()
            -3 -> {
                // While editing: find and replace in the text; in the preview: find in the preview.
                searchShowing = true
                // A visible mainFrame means edit mode, where the replace bar works on the text.
                if (binding.mainFrame.visibility == View.VISIBLE) {
                    replaceBinding.root.visibility = View.VISIBLE
                } else {
                    searchBinding.searchLayout.visibility = View.VISIBLE
                }
            }
            -4 -> initMenu()
            -26 -> editUtils.uri = MediaPicker.launchCamera(this)
            -27 -> MediaPicker.pickGalleryImage(this)
            -28 -> InsertDialogKt.insertImage(this, editor)
            // Uploading to the picture host needs it turned on in the settings.
            -29 -> if (AppSettings.getBoolean("gitee_open", false)) MediaPicker.pickImage(this)
                else ToastUtils.showToast(this, getString(R.string.please_open_gitee))
            -39 -> MediaPicker.pickFile(this)
            -33 -> InsertArticleDialog().apply {
                // Passes the current note's id to the dialog. The picked article becomes a -33
                // link event carrying its title, id and folder name.
                selectedCollectId = note.collectId
                listener = Callback2 { editor.onEvent(-33, it.title, it.collectId, it.typeName) }
            }.show(supportFragmentManager)
            // A new note of the picked kind; its link comes back with request 4.
            -32 -> DialogUtils.showGridDialog(this, getString(R.string.add_note), arrayListOf(
                MenuBean(0, R.drawable.note, getString(R.string.txt)), MenuBean(0, R.drawable.note, getString(R.string.markdown)),
                MenuBean(0, R.drawable.html, getString(R.string.link)), MenuBean(0, R.drawable.mindmap, getString(R.string.mindmap)),
                MenuBean(0, R.drawable.lists, getString(R.string.outline))), ActivityLauncherListener(this))
            // The value actions (links, clipboard, time, colours, table) ask for their value in the helper.
            else -> editor.onEvent(id)
        }
    }

    /**
     * Picked pictures (request 0) and a camera photo (request 2) are copied into the note's folder
     * and inserted at the cursor; pictures for the picture host (3) are uploaded and linked, a new
     * note (4) is linked, and picked files (5) are copied into the note's folder and linked.
     */
    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request 4 is handled first because the filter below lets only 0, 2, 3 and 5 through.
        if (resultCode == RESULT_OK && requestCode == 4 && data != null) {
            // The new note comes back once saved: with a title and an id it is linked.
            val title = data.getStringExtra("title")
            // A missing id reads as 0. Like an empty title, it means nothing is linked.
            val collectId = data.getIntExtra("collectId", 0)
            if (!TextUtils.isEmpty(title) && collectId != 0) editUtils.editPerform.onEvent(-33, title, collectId, data.getStringExtra("typeName"))
        }
        // Anything other than a picture, camera, upload or file result stops here, including
        // request 4 once it has been handled above.
        if (resultCode != RESULT_OK || requestCode !in listOf(0, 2, 3, 5)) return
        val uris = ArrayList<Uri>()
        // The camera photo comes from the uri kept at launch. When data is null, only that photo
        // is inserted; for the other requests the list is then empty and nothing happens.
        if (requestCode == 2) editUtils.uri?.let { uris.add(it) }
        if (data == null) return insertPictures(uris)
        val clip = data.clipData
        if (clip != null) {
            for (i in 0 until clip.itemCount) clip.getItemAt(i).uri?.let { uris.add(it) }
        }
        // A single pick returns its uri in data.data rather than in clip data. It is read only
        // when nothing else was gathered, so a uri is not added twice.
        if (uris.isEmpty()) data.data?.let { uris.add(it) }
        when (requestCode) {
            3 -> for (uri in uris) {
                // Each upload gets its own loading dialog, which is handed to uploadPicture. The
                // callback's string becomes the third argument of the -40 link event.
                val wait = LoadingDialog(this).apply { showLoading(getString(R.string.uploading), true, false) }
                EditUtils.uploadPicture(this, note.collectId, uri, wait, Callback2 { editUtils.editPerform.onEvent(-40, "", it) })
            }
            // Each file gets a fresh map rather than imgMap.
            5 -> for (uri in uris) EditUtils.insertAttachment(this, uri, note.collectId, LinkedHashMap(), editUtils.editPerform)
            else -> insertPictures(uris)
        }
    }

    private fun insertPictures(uris: List<Uri>) {
        for (uri in uris) {
            MediaPicker.uploadImageList(this, uri, note.collectId, imgMap, Callback2 { imgUri ->
                editUtils.editPerform.onEvent(-27, imgUri.replace(BaseApplication.IMAGE_PATH_PREFIX, ""))
            })
        }
    }

    /** Lets the user move the note to another folder. */
    fun showTypePicker() {
        val vm = viewModel
        // Types and books are loaded before the dialog reads vm.types and vm.books.
        vm.loadTypesAndBooks()
        TypeSelectDialog(this, vm.types, vm.books, 1, TypeSelectCallback(this) as Callback2<TypeBean>, true, -2, typeId, 256).show()
    }

    companion object {
        @JvmField
        val kProperties: Array<KProperty<Any>>? = null
    }
}
