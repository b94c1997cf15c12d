package app.edit

import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.LinearLayoutManager
import app.listener.ColorListener
import com.zallalin.now.R
import com.zallalin.now.bean.MenuBean
import com.zallalin.now.modules.edit.DateTimeCallback
import com.zallalin.now.modules.edit.DismissCallback
import com.zallalin.now.modules.edit.MenuCallback
import com.zallalin.now.modules.edit.OutLineEditActivity
import hashing.AppSettings
import app.binding.HomeBinding
import app.folder.ActionSheet
import app.folder.NoteActionsHelper
import app.common.MarkdownParser
import zenvoVan.MediaPicker
import prefs.PrefsHelper
import utils.JsonConverter
import util.ToastUtils

class OutLineEditClickListener(
    @JvmField val activity: OutLineEditActivity,
    @JvmField val action:Int)  : View.OnClickListener {
    override fun onClick(view: View) {
        when(action){
            0->{
                // Target the title field of the current outline row
                val layoutManager = (activity.actBinding as HomeBinding).recyclerView.layoutManager as LinearLayoutManager
                // findViewByPosition returns null when the row is not laid out on screen; the tap
                // is then ignored.
                val itemView = layoutManager.findViewByPosition(activity.adapter2.currentPosition)
                if (itemView != null) {
                    val titleText = itemView.findViewById<EditText>(R.id.etTitle)
                    // resultListener is set before the picker opens, so the picked result can be
                    // written into this row's title.
                    activity.resultListener= ColorListener(titleText)
                    MediaPicker.pickFile(activity)
                }
            }
            1->{
                NoteActionsHelper.showDateTimePicker(activity,DateTimeCallback(activity))
            }
            2->{
                activity.showPopupMenu()
            }
            3->{
                val notes=activity.adapter2.items
                // The first outline item's title is used as the sheet title; an empty outline
                // would throw here.
                val title=notes[0].title
                val json: String =  JsonConverter().toJson(activity.adapter2.items)
                // Character count is taken over the JSON of all items.
                val  count= MarkdownParser.countCharacters(4,"",json)
                val list = java.util.ArrayList<MenuBean>()
                list.add(MenuBean(0, R.drawable.info, activity.getString(R.string.note_info)))
                list.add(MenuBean(1, R.drawable.addtag, activity.getString(R.string.note_tag)))
                list.add(MenuBean(2, R.drawable.save, activity.getString(R.string.other_save)))
                list.add(MenuBean(3, R.drawable.transform, activity.getString(R.string.transfrom_note)))
                // The menu ids skip 4; MenuCallback receives this list to handle the chosen entry.
                list.add(MenuBean(5, R.drawable.clear, activity.getString(R.string.clear_all)))
                val menuCallback: MenuCallback = MenuCallback(list,activity)
                val action = ActionSheet(
                    activity,
                    4,
                    title,
                    if (activity.intent.hasExtra("bean")) activity.note.editTime else System.currentTimeMillis(),
                    count,
                    list,
                    menuCallback,
                    ArrayList<MenuBean>(),
                    DismissCallback()
                )
                action.show()

            }
            else->{
                // Target the title field of the current outline row; image upload needs Gitee enabled
                val layoutManager = (activity.actBinding as HomeBinding).recyclerView.layoutManager as LinearLayoutManager
                val itemView = layoutManager.findViewByPosition(activity.adapter2.currentPosition)
                if (itemView != null) {
                    val titleText = itemView.findViewById<EditText>(R.id.etTitle)
                    activity.resultListener= ColorListener(titleText)
                    // The settings instance is created on first use so the preference lookup below
                    // has one to read from.
                    if (AppSettings.instance == null) {
                        AppSettings.instance = AppSettings()
                    }
                    // Image picking runs only when "gitee_open" is set; it defaults to off, so
                    // users get a toast until they enable it.
                    if (!PrefsHelper.getBoolean(AppSettings.instance, "gitee_open", false)){
                        ToastUtils.showToast(activity,  activity.getString(R.string.please_open_gitee))
                    }else{
                        MediaPicker.pickImage(activity)
                    }
                }
            }
        }
    }
}
