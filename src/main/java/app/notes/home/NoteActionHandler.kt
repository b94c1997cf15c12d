/*
 * Reacts to a numeric menu choice for one note in a tab list. The choices are pinning, opening the
 * matching editor, deleting, copying a link, editing tags, choosing a type, or setting type 9999.
 * Each branch finds the list entry by using rvAdapter.mode as an index into viewModel.notes, so
 * mode must be a valid index when onResult runs. Changes are saved through viewModel.update. After
 * that the list is either refreshed, or the entry is removed and changeListener is given 0.
 * Screens are started with the private go helper.
 */
package app.notes.home

import android.app.Activity
import android.content.Context
import android.content.Intent
import callback.Callback2
import app.folder.TagSelectDialog
import app.folder.TypeSelectDialog
import util.ToastUtils
import app.util.copyToClipboard
import com.zallalin.now.R
import com.zallalin.now.bean.KNoteBean
import com.zallalin.now.bean.TagBean
import com.zallalin.now.bean.TypeBean
import com.zallalin.now.modules.edit.EditActivity
import com.zallalin.now.modules.edit.MindMapEditActivity
import com.zallalin.now.modules.edit.OutLineEditActivity
import com.zallalin.now.modules.main.home.tab.TabListFragment
import java.io.Serializable

class NoteActionHandler(val fragment: TabListFragment, val note: KNoteBean) : Callback2<Any> {
    override fun onResult(t: Any) {
        // The value must be a Number or the cast throws; codes without a branch, such as 1, do
        // nothing.
        when ((t as Number).toInt()) {
            0 -> {
                val mod = fragment.rvAdapter.mode
                val notevv = note.isTop
                val noteList = fragment.viewModel.notes
                // Pin state is read from the handler's note but written to the list entry. Pinning
                // stamps topTime, while unpinning keeps the old time.
                if (!notevv) {
                    noteList[mod].topTime = System.currentTimeMillis()
                }
                noteList[mod].isTop = !note.isTop
                val note = noteList[mod]
                fragment.viewModel.update(note)
                fragment.viewModel.refresh()
            }

            2 -> {
                val context = fragment.requireContext()
                // action picks the editor: 4 opens the outline editor, 3 the mind map editor, and
                // any other value the plain editor, each with the same slide transition.
                if (note.action == 4) {
                    context.go<OutLineEditActivity>(
                        "bean" to note,
                    )
                    if (context is Activity) {
                        context.overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out)
                    }
                    return
                }

                if (note.action == 3) {

                    context.go<MindMapEditActivity>(
                        "bean" to note,
                    )
                    if (context is Activity) {
                        context.overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out)
                    }
                    return
                }
                // Only the plain editor copies collectId from the list entry and passes idEdit as
                // true.
                note.collectId = fragment.viewModel.notes[fragment.rvAdapter.mode].collectId
                context.go<EditActivity>(
                    "bean" to note,
                    "idEdit" to true,
                )
                if (context is Activity) {
                    context.overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out)
                }
            }

            3 -> {
                val mod = fragment.rvAdapter.mode
                val noteList = fragment.viewModel.notes
                val note = note
                // collectId is copied before removeAt, because removal shifts later entries and
                // mode would then point at a different note.
                note.collectId = noteList[mod].collectId
                note.deleteTime = System.currentTimeMillis()
                // The note is kept and marked with isdelete and deleteTime, then dropped only from
                // the shown list.
                note.isdelete = true
                fragment.viewModel.update(note)
                noteList.removeAt(mod);
                fragment.viewModel.changeListener?.onResult(0)

            }

            7 -> {
                // The copied link carries the collectId of the list entry at mode.
                fragment.requireActivity().copyToClipboard("now://com.zallalin.see?id=${fragment.viewModel.notes[fragment.rvAdapter.mode].collectId}")
                ToastUtils.show(
                    fragment.requireActivity(),
                    fragment.requireActivity().getString(R.string.copy_success)
                )
            }

            10 -> {
                val list = ArrayList<TagBean>()
                val allList = fragment.viewModel.getTags()
                // host holds tag ids joined by commas. Tags whose tagId string equals one of the
                // pieces are preselected, so host "2,5" selects tags 2 and 5.
                val ids = this.note.host.split(",")
                for (s in allList) {
                    if (ids.contains(s.tagId.toString())) {
                        list.add(s)
                    }
                }

                TagSelectDialog.Factory.newInstance(TagSaveCallback(fragment, note), list)
                    .show(fragment.childFragmentManager)
            }

            9 -> {
                // The dialog gets the view model's type and book lists and the note's current
                // type, and the chosen type goes to TypeSelectListener.
                TypeSelectDialog(
                    fragment.requireActivity(),
                    fragment.viewModel.typeList,
                    fragment.viewModel.bookList,
                    1,
                    TypeSelectListener(fragment, note) as Callback2<TypeBean>,
                    true,
                    0,
                    note.type
                ).show()
            }

            8 -> {
                val mod = fragment.rvAdapter.mode
                val noteList = fragment.viewModel.notes
                val note = note
                note.collectId = noteList[mod].collectId
                // Same steps as deletion, except that only type changes, to 9999, before the entry
                // leaves the list.
                note.type = 9999
                fragment.viewModel.update(note)
                noteList.removeAt(mod);
                fragment.viewModel.changeListener?.onResult(0)
            }
        }
    }

    // Starts T, putting each pair in as an extra of its own value type
    private inline fun <reified T : Activity> Context.go(vararg pairs: Pair<String, Any>) {
        val intent = Intent(this, T::class.java)
        for (pair in pairs) {
            // String, Boolean and Int are tested before Serializable so each keeps its own
            // putExtra overload. A value of any other type is dropped without error.
            when (val value = pair.second) {
                is String -> intent.putExtra(pair.first, value)
                is Boolean -> intent.putExtra(pair.first, value)
                is Int -> intent.putExtra(pair.first, value)
                is Serializable -> intent.putExtra(pair.first, value)
            }
        }
        // Starts from the receiver context; callers apply a transition only when that context is
        // an Activity.
        startActivity(intent)
    }

}
