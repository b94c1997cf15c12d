/*
 * Moves the note at the adapter's current position into the picked folder through the view model,
 * then posts a reload event.
 */
package app.tiptype.action

import callback.Callback2
import com.zallalin.now.bean.MessBean
import com.zallalin.now.bean.TypeBean
import com.zallalin.now.modules.tiptypehost.TipTypeHostActivity
import org.greenrobot.eventbus.EventBus

/** The folder picked for the note of the menu's row (the adapter's position): moves it there. */
class TipTypeDialogListener(private val activity: TipTypeHostActivity) : Callback2<TypeBean> {
    override fun onResult(value: TypeBean) {
        val vm = activity.getViewModel()
        // This throws if the list LiveData holds no value. The adapter position must still index
        // that list when the dialog returns.
        vm.changeType(value.typeId, arrayListOf(vm.list.value!![activity.adapter.position]))
        // data 0: this screen and the pages reload
        EventBus.getDefault().post(MessBean(0, 0))
    }
}
