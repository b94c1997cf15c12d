/*
 * Carries out the menu choice for one note on the tags screen by turning the value into an Int
 * code for pin, trash, edit, copy link, code 8, type move or tag set. Most branches read the list
 * entry at the adapter's current position from the fragment's view model, so that position must
 * still point at the menu's note. Changes are saved through insertNote and the whole adapter is
 * redrawn. Type and tag choices go to dialogs with their own callbacks.
 */
package app.notes.tags

import android.app.Activity
import callback.Callback2
import app.util.copyToClipboard
import app.folder.TagSelectDialog
import app.folder.TypeSelectDialog
import util.ToastUtils
import com.zallalin.now.R
import com.zallalin.now.bean.KNoteBean
import com.zallalin.now.bean.TagBean
import com.zallalin.now.bean.TypeBean
import com.zallalin.now.modules.edit.EditActivity
import com.zallalin.now.modules.edit.MindMapEditActivity
import com.zallalin.now.modules.edit.OutLineEditActivity
import com.zallalin.now.modules.main.tags.TagsFragment

class NoteActionListener(
    private val fragment: TagsFragment,
    private val bean: KNoteBean
) : Callback2<Any> {
    override fun onResult(value: Any) {
        // A value that is not a Number throws ClassCastException; any code not listed below does
        // nothing.
        when ((value as Number).toInt()) {
            0 -> {
                val position = fragment.rvAdapter4.position
                val viewModel = fragment.tagViewModel
                val adapter = fragment.rvAdapter4

                // The pin state is read from bean but written to the list entry; pinning stamps
                // topTime with the current time, while unpinning only clears isTop and leaves the
                // old topTime.
                if (!bean.isTop) {
                    viewModel.notes[position].topTime = System.currentTimeMillis()
                }
                viewModel.notes[position].isTop = !bean.isTop
                viewModel.insertNote(viewModel.notes[position])
                adapter.notifyDataSetChanged()
            }
            3 -> { // 垃圾箱
                val position = fragment.rvAdapter4.position
                val viewModel = fragment.tagViewModel
                val adapter = fragment.rvAdapter4

                bean.collectId = viewModel.notes[position].collectId // 沿用列表中笔记的 id 来更新
                bean.deleteTime = System.currentTimeMillis()
                bean.isdelete = true
                viewModel.insertNote(bean)

                // The collectId is copied before removeAt, because after the removal the same
                // position holds the next note.
                viewModel.notes.removeAt(position)
                adapter.notifyDataSetChanged()
            }
            2 -> { // 编辑
                // Action 4 opens OutLineEditActivity and action 3 opens MindMapEditActivity with
                // just the bean; any other note first takes the list entry's collectId and also
                // gets the idEdit flag.
                if (bean.action ==4) {
                    fragment.requireContext().startActivity<OutLineEditActivity>(
                        "bean" to bean
                    )
                    (fragment.requireContext() as? Activity)?.overridePendingTransition(
                        R.anim.push_right_in,
                        R.anim.push_right_out
                    )
                }else if (bean.action ==3) {
                    fragment.requireContext().startActivity<MindMapEditActivity>(
                        "bean" to bean
                    )
                    (fragment.requireContext() as? Activity)?.overridePendingTransition(
                        R.anim.push_right_in,
                        R.anim.push_right_out
                    )
                }else {
                    val position = fragment.rvAdapter4.position
                    val viewModel = fragment.tagViewModel

                    bean.collectId = viewModel.notes[position].collectId

                    fragment.requireContext().startActivity<EditActivity>(
                        "bean" to bean,
                        "idEdit" to true
                    )
                    (fragment.requireContext() as? Activity)?.overridePendingTransition(
                        R.anim.push_right_in,
                        R.anim.push_right_out
                    )
                }
            }
            7 -> { // copy
                // The copied link carries the collectId of the list entry at the adapter position,
                // not the one in bean.
                fragment.requireActivity().copyToClipboard("note://share.example?id=${fragment.tagViewModel.notes[fragment.rvAdapter4.position].collectId}")
                ToastUtils.showToast(
                    fragment.requireActivity(),
                    fragment.requireActivity().getString(R.string.copy_success)
                )
            }

            8 -> { // 取消收藏

                val position = fragment.rvAdapter4.position
                val viewModel = fragment.tagViewModel
                val adapter = fragment.rvAdapter4

                bean.collectId = viewModel.notes[position].collectId // 沿用列表中笔记的 id 来更新
                // The type is set to 9999 before the save, and the note is then dropped from this
                // list.
                bean.type = 9999
                viewModel.insertNote(bean)

                viewModel.notes.removeAt(position)
                adapter.notifyDataSetChanged()

            }
            9 -> {
                // The chosen type is handled by TypeSelectCallback with the same fragment and
                // bean.
                TypeSelectDialog(
                    fragment.requireActivity(),
                    fragment.tagViewModel.getTypes(),
                    fragment.tagViewModel.getBooks(),
                    0,
                    callback = TypeSelectCallback(fragment, bean) as Callback2<TypeBean>
                ).show()
            }

            10 -> { // 设置标签

                val mTags = ArrayList<TagBean>()

                val tags = fragment.tagViewModel.getTags()

                // host holds tag ids joined by commas, and a tag is preselected only on an exact
                // id match, so host "3,17" preselects tags 3 and 17 but not 7.
                val g = bean.host.split(",")

                for (s in tags) {
                    if (g.contains(s.tagId.toString())) {
                        mTags.add(s)
                    }
                }

                TagSelectDialog.Factory.newInstance(TagListCallback(fragment, bean), mTags)
                    .show(fragment.childFragmentManager)
            }
        }
    }

    // Starts T with each pair as an extra of its own value type (others are skipped).
    private inline fun <reified T : Activity> android.content.Context.startActivity(vararg pairs: Pair<String, Any>) {
        // Extras are matched in this order, so String, Boolean and Int values use their typed
        // putExtra even though they are also Serializable; a value of any other type is left out
        // of the intent.
        val intent = android.content.Intent(this, T::class.java)
        for (pair in pairs) {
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
