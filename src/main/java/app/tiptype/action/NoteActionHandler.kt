/*
 * Turns a numeric menu choice into an action on one note for the host screen. onResult casts the
 * incoming value to Number and passes it, with the note and activity, to runAction, which reads
 * the view model and the adapter's current position once and then branches on the code. Pinning,
 * deleting and locking go to the view model. Editing starts an editor chosen by the note's action
 * value. Other codes copy a link or open a type or tag picker whose listener is built from the
 * activity.
 */
package app.tiptype.action

import util.ToastUtils
import app.folder.TagSelectDialog
import app.folder.TypeSelectDialog
import app.util.copyToClipboard
import android.content.Intent
import com.zallalin.now.R
import com.zallalin.now.bean.KNoteBean
import com.zallalin.now.bean.TagBean
import com.zallalin.now.modules.edit.EditActivity
import com.zallalin.now.modules.edit.MindMapEditActivity
import com.zallalin.now.modules.edit.OutLineEditActivity
import com.zallalin.now.modules.tiptypehost.TipTypeHostActivity
import callback.Callback2
import java.io.Serializable

class NoteActionHandler(private val activity: TipTypeHostActivity, private val bean: KNoteBean) : Callback2<Any> {

    /**
     * The value must be a Number; anything else makes the cast throw before any action runs.
     */
    override fun onResult(p0: Any) {
        runAction(p0 as Number, bean, activity)
    }

    private fun runAction(view: Number, bean: KNoteBean, activity: TipTypeHostActivity){
        val vm = activity.getViewModel()
        // The adapter position is both the index handed to the view model and the index read from
        // vm.list, so that list must hold an item at this position.
        val id = activity.adapter.position
        // Codes without a branch, such as 1, do nothing.
        when(view.toInt()){
            0 -> {
                vm.setTop(bean, id)
            }
            2 -> {
                val intent: Intent
                // Action 3 opens the mind map editor and 4 the outline editor; any other value
                // opens the plain editor.
                when(bean.action){
                    3 -> {
                        intent = Intent(activity, MindMapEditActivity::class.java)
                        intent.putExtra("bean", bean as Serializable)
                    }
                    4 -> {
                        intent = Intent(activity, OutLineEditActivity::class.java)
                        intent.putExtra("bean", bean as Serializable)
                    }
                    else -> {
                        // Only the plain editor path overwrites the note's collectId, taking it
                        // from the list entry at the same position.
                        bean.collectId = vm.list.value!![id].collectId
                        intent = Intent(activity, EditActivity::class.java)
                        intent.putExtra("bean", bean as Serializable)
                        intent.putExtra("idEdit", true)
                    }
                }
                activity.startActivity(intent)
                // This is called right after startActivity so the slide animation applies to that
                // launch.
                activity.overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out)
            }

            3 -> {
                vm.deleteNote(bean, id)
            }
            7 -> {
                activity.copyToClipboard(
                    "now://com.zallalin.see?id=${vm.list.value!![id].collectId}")
                ToastUtils.showToast(activity, activity.getString(R.string.copy_success))
            }
            8 -> {
                vm.lockNote(bean, id)
            }
            9 -> {
                val result = vm.getTypeList()
                val book = vm.getBookList()
                TypeSelectDialog(
                    activity, result, book,
                    0, TipTypeDialogListener(activity),
                    true, 0, bean.type, 320
                ).show()
            }
            10 -> {
                val option = ArrayList<TagBean>()
                val tags = vm.getTagList()
                val hostIds = bean.host.split(
                    ","
                )
                // Keeps the tags whose id appears in the comma-separated host string. For host
                // "1,4" and tags 1, 4 and 7, the picker is offered tags 1 and 4.
                tags.forEach {tag ->
                    if (hostIds.contains(tag.tagId.toString())){
                        option.add(tag)
                    }
                }
                TagSelectDialog.newInstance(TagChangeListener(activity, bean), option).show(activity.supportFragmentManager)
            }
        }
    }

}
