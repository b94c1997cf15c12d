/*
 * Turns one pick from a note's pop-up menu into an action on that note in the time list of
 * TimesFragment. The chosen index selects a branch. Most branches find the list row through the
 * adapter's clickPosition and read or change it in the view model's notes list, so clickPosition
 * must still point at this note. Changes are saved with insertNote. After that, the list is either
 * reloaded from page 0 or the row is removed and the list is posted again. Edits, type changes and
 * tag changes are passed on to activities or dialogs.
 */
package ui.calendar

import app.folder.TagSelectDialog
import app.folder.TypeSelectDialog
import app.util.copyToClipboard
import callback.Callback2
import com.zallalin.now.R
import com.zallalin.now.bean.KNoteBean
import com.zallalin.now.bean.TagBean
import com.zallalin.now.modules.edit.EditActivity
import com.zallalin.now.modules.edit.MindMapEditActivity
import com.zallalin.now.modules.edit.OutLineEditActivity
import com.zallalin.now.modules.main.time.TimesFragment
import util.ToastUtils

class NoteMenuListener(private val fragment: TimesFragment, private val note: KNoteBean) :
    Callback2<Any> {
    override fun onResult(i: Any) {
        when (i) {
            0 -> {
                val vm = fragment.getViewModel()
                val pos = fragment.rvAdapter.clickPosition
                // The current state is read from note, not from the list row. topTime is stamped
                // only when the note is being pinned; unpinning keeps the old stamp.
                if (!note.isTop) {
                    vm.notes.value!![pos].topTime = System.currentTimeMillis()
                }
                vm.notes.value!![pos].isTop = !note.isTop
                vm.insertNote(vm.notes.value!![pos])
                // reset clears the list and reloads it from page 0, so the list is rebuilt after
                // the change is saved.
                vm.reset()
            }

            2 -> {
                // The editor activity is chosen by note.action: 4 opens the outline editor, 3
                // opens the mind-map editor, and any other value opens EditActivity.
                if (note.action == 4) {
                    fragment.requireContext().startActivity(
                        "bean" to note,
                        aClass = OutLineEditActivity::class.java
                    )
                } else if (note.action == 3) {
                    fragment.requireContext().startActivity(
                        "bean" to note,
                        aClass = MindMapEditActivity::class.java
                    )
                } else {
                    val vm = fragment.getViewModel()
                    val pos = fragment.rvAdapter.clickPosition
                    // Only this branch copies collectId from the list row before passing note on,
                    // together with the idEdit flag.
                    note.collectId = vm.notes.value!![pos].collectId
                    fragment.requireContext().startActivity(
                        "bean" to note,
                        "idEdit" to true,
                        aClass = EditActivity::class.java
                    )
                }
            }

            3 -> {
                val vm = fragment.getViewModel()
                val pos = fragment.rvAdapter.clickPosition
                note.collectId = vm.notes.value!![pos].collectId
                // The note is marked as deleted and stamped, then saved with insertNote rather
                // than removed from storage.
                note.deleteTime = System.currentTimeMillis()
                note.isdelete = true
                vm.insertNote(note)
                vm.notes.value!!.removeAt(pos)
                // The list was changed in place, so posting the same list again is what tells
                // observers that the row is gone.
                vm.notes.postValue(vm.notes.value)
            }

            7 -> fragment.requireActivity().run {
                // The copied link ends with the clicked row's collectId.
                copyToClipboard(
                    "now://com.zallalin.see?id=" + fragment.getViewModel().notes.value!![fragment.rvAdapter.clickPosition].collectId
                )
                ToastUtils.showToast(this, getString(R.string.copy_success))
            }

            8 -> {
                val vm = fragment.getViewModel()
                val pos = fragment.rvAdapter.clickPosition
                note.collectId = vm.notes.value!![pos].collectId
                // The row's collectId is copied first so the save targets the stored note. After
                // the save, the row is dropped from the list the same way as in a delete.
                note.type = 9999
                vm.insertNote(note)
                vm.notes.value!!.removeAt(pos)
                vm.notes.postValue(vm.notes.value)
            }

            9 -> {
                val vm = fragment.getViewModel()
                TypeSelectDialog(
                    fragment.requireActivity(),
                    vm.getTypes(),
                    vm.getBooks(),
                    0,
                    TypeChangeCallback(fragment, note) as Callback2<com.zallalin.now.bean.TypeBean>,
                    true,
                    typeId = note.type
                ).show()
            }

            10 -> {
                val vm = fragment.getViewModel()
                val selectTags = ArrayList<TagBean>()
                vm.getTags().forEach {
                    // host holds comma-separated tag ids and is split into exact tokens. For
                    // example, host "3,7" preselects tags 3 and 7 but not tag 37.
                    if (note.host.split(",").contains(it.tagId.toString())) {
                        selectTags.add(it)
                    }
                }
                TagSelectDialog.Factory.newInstance(
                    TagsUpdateCallback(
                        fragment,
                        note
                    ), selectTags
                )
                    .show(fragment.childFragmentManager)
            }
        }
    }

    // Starts [aClass] with each pair as an extra of its own value type (others are skipped).
    private fun android.content.Context.startActivity(vararg pairs: Pair<String, Any>, aClass: Class<*>) {
        val intent = android.content.Intent(this, aClass)
        for (pair in pairs) {
            // Boxed Boolean and Int values are also Serializable. The typed branches come first so
            // each value reaches its own putExtra overload, and any other non-Serializable value
            // is dropped silently.
            when (val value = pair.second) {
                is String -> intent.putExtra(pair.first, value)
                is Boolean -> intent.putExtra(pair.first, value)
                is Int -> intent.putExtra(pair.first, value)
                is java.io.Serializable -> intent.putExtra(pair.first, value)
            }
        }
        startActivity(intent)
    }
}
