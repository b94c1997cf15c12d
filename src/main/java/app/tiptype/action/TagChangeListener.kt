/*
 * Takes the tag list chosen in a dialog and applies it to one note through the host's view model.
 * It then refreshes the adapter's tag names and posts a reload event.
 */
package app.tiptype.action

import callback.Callback2
import com.zallalin.now.bean.KNoteBean
import com.zallalin.now.bean.MessBean
import com.zallalin.now.bean.TagBean
import com.zallalin.now.modules.tiptypehost.TipTypeHostActivity
import org.greenrobot.eventbus.EventBus

/** The tags picked for the note of the menu: saved on it as comma-separated ids. */
class TagChangeListener(private val activity: TipTypeHostActivity, private val bean: KNoteBean) :
    Callback2<ArrayList<TagBean>> {
    override fun onResult(value: ArrayList<TagBean>) {
        val vm = activity.getViewModel()
        // The ids are joined with commas, so tags 3 and 7 give "3,7" and an empty pick gives an
        // empty string.
        vm.tagNotes(value.joinToString(",") { it.tagId.toString() }, arrayListOf(bean))
        // The names are reloaded after tagging so that the list shows the new tags.
        activity.adapter.tagMap = vm.loadTagNames()
        EventBus.getDefault().post(MessBean(0, 0))
    }
}
