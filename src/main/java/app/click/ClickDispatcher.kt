/*
 * Routes clicks from many screens through one View.OnClickListener. The kind constant picks a
 * branch, and target is cast to the type that branch expects, so a kind paired with the wrong
 * target throws ClassCastException at click time. Branches clear input fields, close dialogs, open
 * type and folder pickers, write preset AI prompts, show the copy-type list, move tree nodes, and
 * empty or prune the trash. Shared state lives in the targets, the global settings and the
 * database rather than in the dispatcher. Any kind without its own branch runs the web-download
 * branch.
 */
package app.click

import android.view.View
import android.widget.EditText

import android.app.Dialog as ILil_2

import app.binding.LoginDialogBinding
import app.chat.EditorSettingsDialogs
import app.binding.SettingsBinding
import app.common.MarkdownUtils
import app.dialog.DialogUtils
import app.edit.SearchReplaceFragment
import app.folder.FolderPickerDialog
import app.folder.NoteInfoDialog
import app.folder.TypeSelectDialog
import app.folder.TypeTreeFragment
import app.insert.picker.TypeSelectCallback
import app.util.crypto.Prefs
import app.ui.dialog.CopyTypeListener
import app.ui.dialog.ShareDialog
import app.ui.dialog.TypeViewHolder
import callback.Callback2
import com.zallalin.now.db.AppDataBase
import views.ViewUtils

import com.zallalin.now.R
import com.zallalin.now.bean.BookBean
import com.zallalin.now.bean.KNoteBean
import com.zallalin.now.bean.MenuBean
import com.zallalin.now.bean.TypeBean
import com.zallalin.now.modules.insert.InputActivity
import com.zallalin.now.modules.main.GuideActivity
import com.zallalin.now.modules.main.settings.AiSettingActivity
import com.zallalin.now.modules.main.settings.TypeTreeManagerActivity.MoveBookCallback as BookFolderListener
import com.zallalin.now.modules.main.settings.EditorSettingsActivity
import com.zallalin.now.modules.main.settings.OhterSettingsActivity
import com.zallalin.now.modules.main.settings.TypeTreeManagerActivity.MoveTypeCallback as TypeFolderListener
import com.zallalin.now.modules.main.settings.TypeTreeManagerActivity
import com.zallalin.now.modules.main.settings.`OhterSettingsActivity$1` as ValueChangedListener
import com.zallalin.now.modules.trash.TrashActivity
import com.zallalin.now.modules.trash.`TrashActivity$ClearTrashTask` as ClearTrashTask
import com.zallalin.now.modules.trash.`TrashActivity$NullProvider1` as TrashDismissAction
import com.zallalin.now.modules.trash.`TrashActivity$NullProvider2` as TrashIgnoreAction
import com.zallalin.now.modules.web.AutoDownWebActivity

import hashing.AppSettings

import java.io.File

/**
 * 单一的 View.OnClickListener，按 [kind] 分支执行对应的点击动作，[target] 为该动作的宿主对象。
 */
class ClickDispatcher(
    @JvmField val kind: Int,
    @JvmField val target: Any,
) : View.OnClickListener {

    /**
     * Each call runs exactly one branch, and kind and target are fixed at construction, so one
     * instance always does the same action on the same object.
     */
    override fun onClick(v: View) {
        when (kind) {
            // Clears the account field of the login binding; K_CLEAR_PASSWORD below does the same
            // for the password field.
            K_CLEAR_ACCOUNT -> (target as LoginDialogBinding).accountInput.setText("")
            K_CLEAR_SEARCH -> (target as EditText).setText("")
            K_DISMISS_NOTE_INFO -> (target as NoteInfoDialog).dialog.dismiss()
            // Refreshes only when a tree editor is set; with a null treeEditor the click does
            // nothing.
            K_BOOKS_PICKER_CONFIRM -> (target as FolderPickerDialog).treeEditor?.refresh()
            K_SHOW_TYPE_PICKER -> {
                val instance = target as ShareDialog
                val tvType = instance.binding.spType
                val ivType = instance.binding.icType
                instance.binding.icArr
                // The full type list is read from the dialog's DAO, stored on the dialog as its
                // types and also handed to the picker, so both hold the same list object.
                val typeList = instance.typeDao.allTypes as ArrayList<TypeBean>
                instance.types = typeList
                val books = instance.books
                // The view holder wraps the dialog's type label and icon and is passed as the
                // picker's type listener, so a choice made in the tree is delivered to it.
                val vh = TypeViewHolder(tvType, ivType, instance)
                val f = TypeTreeFragment().apply {
                    actionMode = 1
                    this.books = books
                    this.types = typeList
                    typeListener = vh as Callback2<TypeBean>
                    multiSelect = true
                    selectedBookId = -2
                    selectedTypeId = -1
                    heightRatio = 0.6f
                }
                // The picker is hosted by the dialog's child fragment manager, not the activity's.
                f.show(instance.childFragmentManager)
            }
            K_CLEAR_PASSWORD -> (target as LoginDialogBinding).passwordInput.setText("")
            // Works for any android.app.Dialog target, not one specific dialog class.
            K_DISMISS_DIALOG -> (target as ILil_2).dismiss()
            K_SEARCH_REPLACE_BACK -> {
                val instance = target as SearchReplaceFragment
                instance.bindToolbar()
            }
            K_SHOW_TYPE_SELECT_DIALOG -> {
                val instance = target as InputActivity
                // Types and books are read from the database singleton at click time, so the
                // dialog gets the current rows; the 0 after the lists is passed through unchanged.
                val allTypes = AppDataBase.getInstance().typeDao().allTypes as ArrayList<TypeBean>
                val books = AppDataBase.getInstance().bookDao().all as ArrayList<BookBean>
                TypeSelectDialog(
                    instance,
                    allTypes,
                    books,
                    0,
                    TypeSelectCallback(instance) as Callback2<TypeBean>,
                ).show()
            }
            K_COMPLETE_GUIDE -> {
                val instance = target as GuideActivity
                // Leaving the guide goes entirely through enterMain on the activity.
                instance.enterMain()
            }
            K_COMPLETE_SETTINGS -> {
                // Resets the creation prompts to their presets. The system prompt goes to the
                // second preference row, and the request template, which holds a braced
                // placeholder for the note, goes to the first.
                val instance = target as AiSettingActivity
                (instance.actBinding as SettingsBinding).textPreferenceSecond.setContent(
                    "你是一个创意写作助手。你的任务是帮助用户续写或补全内容，使其更完整、更连贯。\n\n请遵循以下原则：\n1. 遵循原文的风格和语气\n2. 逻辑连贯，自然过渡\n3. 补充相关的细节和例子\n4. 保持主题一致性\n5. 内容长度适中，不过度扩展"
                )
                val txtKey = (instance.actBinding as SettingsBinding).textPreferenceFirst
                val txtValue = "请续写或补全以下内容：{笔记内容}。"
                txtKey.setContent(txtValue)
                // The same two texts are then saved under ai_creation_system and
                // ai_creation_content, so the stored values match what the screen shows.
                AppSettings.putString(
                    "ai_creation_system",
                    "你是一个创意写作助手。你的任务是帮助用户续写或补全内容，使其更完整、更连贯。\n\n请遵循以下原则：\n1. 遵循原文的风格和语气\n2. 逻辑连贯，自然过渡\n3. 补充相关的细节和例子\n4. 保持主题一致性\n5. 内容长度适中，不过度扩展"
                )
                val txtValue2 = "请续写或补全以下内容：{笔记内容}。"
                AppSettings.putString("ai_creation_content", txtValue2)
            }
            K_OPEN_EDITOR_SETTINGS -> {
                val instance = target as EditorSettingsActivity
                // The lambda handed to the dialog calls loadEditorValues on this activity, which
                // lets the dialog refresh the screen's values.
                EditorSettingsDialogs.showEditorSettings(instance) { EditorSettingsActivity.loadEditorValues(instance) }
            }
            K_OPEN_FILE_TYPE -> {
                val instance = target as OhterSettingsActivity
                // This listener, built from the activity, is passed together with the option list
                // into CopyTypeListener, which receives the dialog's selection.
                val cb = ValueChangedListener(instance)
                // 懒创建全局设置实例
                if (AppSettings.instance == null) {
                    AppSettings.instance = AppSettings()
                }
                // Reads the saved copy type, defaulting to 0 when nothing is stored, and gives it
                // to the list dialog as its current value. The null check above must run first
                // because Prefs is handed AppSettings.instance.
                val currentType = Prefs.getInt(AppSettings.instance, "copy_type", 0)
                // Five options are built in a fixed order, each with the same checkbox drawable
                // and a leading 0. The same list goes to both the dialog and CopyTypeListener.
                val optionList = ArrayList<MenuBean>()
                val item_auto = instance.getString(R.string.copy_type_auto)
                optionList.add(MenuBean(0, R.drawable.checkbox, item_auto))
                val item_md = instance.getString(R.string.markdown)
                optionList.add(MenuBean(0, R.drawable.checkbox, item_md))
                val item_link = instance.getString(R.string.link)
                optionList.add(MenuBean(0, R.drawable.checkbox, item_link))
                val item_txt = instance.getString(R.string.txt)
                optionList.add(MenuBean(0, R.drawable.checkbox, item_txt))
                val item_sp = instance.getString(R.string.sp)
                optionList.add(MenuBean(0, R.drawable.checkbox, item_sp))
                val dialogTitle = instance.getString(R.string.copy_type)
                DialogUtils.showListDialog(
                    instance,
                    dialogTitle,
                    currentType,
                    optionList,
                    CopyTypeListener(cb, optionList) as Callback2<Int?>,
                )
            }
            K_MOVE_PICKER -> {
                val instance = target as TypeTreeManagerActivity
                // Without a selected node, the whole click returns early.
                val selectedNode = instance.selectedNode ?: return
                // A folder node carrying a book can move among the other books. Its own book is
                // removed from the choices, and that removal depends on BookBean equality.
                if (selectedNode.isDirectory && selectedNode.bookBean != null) {
                    val availableBooks = ArrayList<BookBean>()
                    availableBooks.addAll(instance.bookList)
                    availableBooks.remove(selectedNode.bookBean)
                    val listener = BookFolderListener(selectedNode, instance)
                    // The dialog is constructed and set up in one step; nothing else uses it here.
                    FolderPickerDialog(listener, instance, availableBooks).setupViews()
                } else if (!selectedNode.isDirectory && selectedNode.typeBean != null) {
                    val allBooks = instance.bookList
                    val listener = TypeFolderListener(selectedNode, instance)
                    FolderPickerDialog(listener, instance, allBooks).setupViews()
                }
            }
            K_TRASH_CONFIRM_CLEAR -> {
                val instance = target as TrashActivity
                // With entries selected, only those are deleted. With none selected, clearing the
                // whole trash is offered behind a confirm dialog.
                if (instance.rvAdapter.selected.size > 0) {
                    val viewModel = instance.viewModel
                    val dellist = instance.rvAdapter.selected
                    for (note in dellist) {
                        // For each selected note, the row is deleted by creation time, and the
                        // note is removed from the list held in notes.value when that list exists.
                        viewModel.collectDao.deleteByTime(note.createTime)
                        val notesList = viewModel.notes.value as ArrayList<KNoteBean>?
                        notesList?.remove(note)
                        // Notes with action 2 have one .mht file named from the normalized title,
                        // so a title normalizing to abc removes files/html/abc.mht. Every other
                        // note has imgs and documents folders named by its collectId, which are
                        // removed with their contents.
                        if (note.action == 2) {
                            val filename = "${MarkdownUtils.MarkdownParser.normalizeForSearch(note.title)}.mht"
                            val downloadPath = instance.filesDir.path + "/html/" + filename
                            val file = File(downloadPath)
                            file.delete()
                        } else {
                            File(instance.filesDir.path + "/imgs/" + note.collectId).deleteRecursively()
                            File(instance.filesDir.path + "/documents/" + note.collectId).deleteRecursively()
                        }
                    }
                    val liveData = viewModel.notes
                    // The list was changed in place, so posting the same value again is what
                    // notifies observers.
                    liveData.postValue(liveData.value)
                    // After deletion, hides the avatar and title, shows the back icon and blanks
                    // the title text.
                    ViewUtils.setVisibility(
                        View.GONE,
                        listOf<View>(instance.baseBinding.avatarIcon, instance.baseBinding.titleText),
                    )
                    instance.baseBinding.backIcon.visibility = View.VISIBLE
                    instance.baseBinding.titleText.text = ""
                } else {
                    val warmHint = instance.getString(R.string.warm_hint)
                    val wantClear = instance.getString(R.string.want_clear_trash)
                    // Two button labels, confirm then cancel; requireNoNulls succeeds because both
                    // slots are filled.
                    val btnNames = arrayOfNulls<String>(2).apply {
                        set(0, instance.getString(R.string.confirm))
                        set(1, instance.getString(R.string.cancel))
                    }
                    // ClearTrashTask is built around this activity, while the other two handlers
                    // are shared singleton objects.
                    DialogUtils.showThreeButtonDialog(instance, warmHint, wantClear, btnNames.requireNoNulls().toList(), ClearTrashTask(instance), TrashDismissAction.INSTANCE, TrashIgnoreAction.INSTANCE)
                }
            }
            // 其余 kind：结束网页下载并保存离线文件
            else -> {
                // Any kind not matched above, including 0 or values over 15, lands here and
                // requires an AutoDownWebActivity target.
                val instance = target as AutoDownWebActivity
                // The current disposable, if any, is disposed before the offline file is saved.
                instance.disposable?.dispose()
                instance.saveOfflineFile()
            }
        }
    }

    /**
     * The kind values run from 1 to 15 without gaps, and each selects one branch of onClick; any
     * other value falls to the else branch.
     */
    companion object {
        const val K_CLEAR_ACCOUNT = 1
        const val K_CLEAR_SEARCH = 2
        const val K_DISMISS_NOTE_INFO = 3
        const val K_BOOKS_PICKER_CONFIRM = 4
        const val K_SHOW_TYPE_PICKER = 5
        const val K_CLEAR_PASSWORD = 6
        const val K_DISMISS_DIALOG = 7
        const val K_SEARCH_REPLACE_BACK = 8
        const val K_SHOW_TYPE_SELECT_DIALOG = 9
        const val K_COMPLETE_GUIDE = 10
        const val K_COMPLETE_SETTINGS = 11
        const val K_OPEN_EDITOR_SETTINGS = 12
        const val K_OPEN_FILE_TYPE = 13
        const val K_MOVE_PICKER = 14
        const val K_TRASH_CONFIRM_CLEAR = 15
    }
}
