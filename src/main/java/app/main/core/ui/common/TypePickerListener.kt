/*
 * The menu is hidden before the saves, and select mode is cleared only after the loop, so
 * rvAdapter.items is walked before setState(false) runs. An empty items list still ends select
 * mode and posts the event.
 */
package app.main.core.ui.common

import callback.Callback2
import com.zallalin.now.bean.MessBean
import com.zallalin.now.bean.TypeBean
import com.zallalin.now.modules.others.HostActivity
import org.greenrobot.eventbus.EventBus

/**
 * The folder chosen for HostActivity's selected notes: each one is moved to it and saved, select
 * mode ends, and the lists reload.
 */
class TypePickerListener(val activity: HostActivity) : Callback2<TypeBean> {
    override fun onResult(value: TypeBean) {
        activity.hideMenu()
        for (bean in activity.rvAdapter.items) {
            bean.type = value.typeId
            activity.saveBean(bean)
        }
        activity.rvAdapter.setState(false)
        EventBus.getDefault().post(MessBean(0, 0))
    }
}
