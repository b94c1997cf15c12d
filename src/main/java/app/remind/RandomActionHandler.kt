/*
 * Turns a menu choice on a note in the random view into an action on that note. onResult casts the
 * event to a menu id. For most ids it reads the current note from the view model's notes list at
 * the adapter's position, changes that note or the bean, saves it through insertNote and
 * republishes the list so observers redraw. Other ids open an editor, open a folder or tag picker,
 * or copy a link, and ids with no branch do nothing. The event must be a Number and the notes list
 * must be non-null with a valid position, or the call throws.
 */
package app.remind

import callback.Callback2
import util.ToastUtils
import app.folder.TagSelectDialog
import app.folder.TypeSelectDialog
import app.util.copyToClipboard
import android.app.Activity
import android.content.Context
import android.content.Intent
import com.zallalin.now.R
import com.zallalin.now.bean.KNoteBean
import com.zallalin.now.bean.TagBean
import com.zallalin.now.modules.edit.EditActivity
import com.zallalin.now.modules.edit.MindMapEditActivity
import com.zallalin.now.modules.edit.OutLineEditActivity
import com.zallalin.now.modules.main.random.MoveNoteToTypeCallback
import com.zallalin.now.modules.main.random.RandomFragment
import com.zallalin.now.modules.main.random.SaveNoteTagsCallback
import java.io.Serializable

class RandomActionHandler(
    private val fragment: RandomFragment,
    private val bean: KNoteBean
) : Callback2<Any?> {
    override fun onResult(event: Any?) {
        // Any event that is not a Number throws ClassCastException here, before any state is
        // touched.
        val menuId = (event as Number).toInt()
        val viewModel = fragment.randomViewModel
        when (menuId) {
            0 -> {
                val notes = viewModel.notes
                if (!bean.isTop) {
                    // Only pinning stamps topTime; unpinning keeps the old stamp, so pinning again
                    // later replaces it with a newer time.
                    notes.value!![fragment.adapter.position].topTime = System.currentTimeMillis()
                }
                notes.value!![fragment.adapter.position].isTop = !bean.isTop
                viewModel.insertNote(notes.value!![fragment.adapter.position])
                // Reassigning the same list is what notifies observers, since changing an element
                // in place does not.
                notes.value = notes.value
            }
            8 -> {
                val notes2 = viewModel.notes
                bean.collectId = notes2.value!![fragment.adapter.position].collectId
                bean.type = 9999
                viewModel.insertNote(bean)
                // The collectId is read from this position above before the item is removed, so
                // both steps refer to the same note.
                notes2.value!!.removeAt(fragment.adapter.position)
                notes2.postValue(notes2.value)
            }
            3 -> {
                val notes3 = viewModel.notes
                bean.collectId = notes3.value!![fragment.adapter.position].collectId
                bean.deleteTime = System.currentTimeMillis()
                bean.isdelete = true
                viewModel.insertNote(bean)
                notes3.value!!.removeAt(fragment.adapter.position)
                notes3.postValue(notes3.value)
            }
            2 -> {
                if (bean.action == 4) {
                    openEditor(fragment.requireContext(), OutLineEditActivity::class.java, "bean" to bean)
                } else if (bean.action == 3) {
                    openEditor(fragment.requireContext(), MindMapEditActivity::class.java, "bean" to bean)
                } else {
                    // Only the plain editor gets the list item's collectId and the idEdit flag;
                    // the outline and mind map editors get the bean as it is.
                    bean.collectId = viewModel.notes.value!![fragment.adapter.position].collectId
                    openEditor(
                        fragment.requireContext(),
                        EditActivity::class.java,
                        "bean" to bean,
                        "idEdit" to true
                    )
                }
            }
            9 -> {
                val data = viewModel.getTypes()
                val data2 = viewModel.getBooks()
                TypeSelectDialog(
                    fragment.requireActivity(),
                    data,
                    data2,
                    0,
                    MoveNoteToTypeCallback(fragment, bean),
                    true,
                    0,
                    bean.type,
                    320
                ).show()
            }
            7 -> {
                fragment.requireActivity().copyToClipboard(
                    "now://com.zallalin.see?id=" + viewModel.notes.value!![fragment.adapter.position].collectId
                )
                ToastUtils.showToast(
                    fragment.requireActivity(),
                    fragment.requireActivity().getString(R.string.copy_success)
                )
            }
            10 -> {
                val list: ArrayList<TagBean> = ArrayList()
                val tagBeans: MutableList<TagBean> = viewModel.getTags()
                val split = bean.host.split(",")
                for (next in tagBeans) {
                    // Matches whole ids, not substrings: host "3,17" selects tags 3 and 17 but not
                    // 1 or 7. The tags found become the dialog's preselected list.
                    if (split.contains(next.tagId.toString())) {
                        list.add(next)
                    }
                }
                TagSelectDialog.Factory.newInstance(SaveNoteTagsCallback(fragment, bean), list)
                    .show(fragment.childFragmentManager)
            }
        }
    }

    // Puts each extra by its runtime type, starts the editor and slides it in when started from an activity.
    private fun openEditor(context: Context, target: Class<out Activity>, vararg extras: Pair<String, Any?>) {
        val intent = Intent(context, target)
        for (extra in extras) {
            val key = extra.first
            // Boolean and Int are checked before Serializable so they go to the typed putExtra
            // overloads. A null or any other value matches no branch and is left out.
            when (val value = extra.second) {
                is String -> intent.putExtra(key, value)
                is Boolean -> intent.putExtra(key, value)
                is Int -> intent.putExtra(key, value)
                is Serializable -> intent.putExtra(key, value)
            }
        }
        context.startActivity(intent)
        // The slide animation needs an Activity; from any other Context the editor starts without
        // it.
        if (context is Activity) {
            context.overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out)
        }
    }
}
