/*
 * Runs the outline editor's menu choices, picking the action by the tapped MenuBean's id rather
 * than its position. Ids 0 to 5 lead to edit stats, tag selection, export, note transformation, an
 * AI request and clearing the tree, and any other id does nothing. Most branches only open a
 * dialog and pass the outcome to a separate callback that acts on the activity.
 */
package com.zallalin.now.modules.edit

import app.edit.ExportCallback
import app.edit.TagListCallback
import app.ai.ProviderFactory
import application.BaseApplication
import callback.Callback2 as Callback
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.zallalin.now.R
import com.zallalin.now.bean.MenuBean
import com.zallalin.now.bean.OutLineNode
import app.common.AppInfo
import hashing.StringConstants.StringMatchers as AccessChecker
import hashing.AppSettings
import app.dialog.DialogUtils
import app.folder.TagSelectDialog
import util.ToastUtils
import java.util.ArrayList

class MenuActionCallback(
    private val list: ArrayList<MenuBean>,
    private val activity: OutLineEditActivity
) : Callback<Int> {

    override fun onResult(position: Int) {
        // The position indexes list, so an out-of-range position throws before any branch runs.
        when (list[position].id) {
            0 -> activity.recordEditStats()
            1 -> {
                // The dialog starts from the activity's current selectTags, and TagListCallback
                // receives the selection.
                TagSelectDialog.Factory.newInstance(TagListCallback(activity), activity.selectTags)
                    .show(activity.supportFragmentManager)
            }
            // Export needs storage access; without it, only the activity's permission check runs
            // and no dialog opens.
            2 -> if (AppInfo.hasStorageAccess(activity)) {
                // allList[0] is the root node; its title is stored before the export dialog opens.
                // The list is never empty (Clear all leaves one empty root row).
                activity.rootTitle = activity.adapter2.allNodes[0].title
                // Each of the three entries is this prefix plus a format folder, for example
                // <savePath>/pdf, and ExportCallback handles the picked entry.
                val filePath = "${AppInfo.getSavePath()}/"
                DialogUtils.listDialog(
                    activity,
                    activity.getString(R.string.saveas),
                    arrayOf(
                        filePath + "img",
                        filePath + "pdf",
                        filePath + "markdown",
                    ),
                    ExportCallback(activity)
                )
            } else {
                activity.checkPermission()
            }
            // Both entries share id 0 and the same icon, and only their titles differ.
            3 -> DialogUtils.showMenuDialog(
                activity, activity.getString(R.string.transfrom_note), -1, arrayListOf<MenuBean>().apply {
                    add(MenuBean(0, R.drawable.transform, activity.getString(R.string.markdown)))
                    add(MenuBean(0, R.drawable.transform, activity.getString(R.string.outline)))
                }, OutlineTransformCallback(activity)
            )
            4 -> {
                // The checks run in order: the app-context check comes first, then the ai_enabled
                // setting, which counts as false when unset. Each failing check only shows a toast
                // and sends no request.
                if (!AccessChecker.containsSeparatorA(BaseApplication.appContext)) {
                    ToastUtils.show(activity, AccessChecker.getKeywordK())
                } else if (!AppSettings.getInstance().getBoolean("ai_enabled", false)) {
                    ToastUtils.show(activity, activity.getString(R.string.ai_open_hint))
                } else {
                    // Loading shows before the request; OutlineAiCallback is the callback that gets the
                    // chat reply.
                    activity.showLoading(activity.getString(R.string.ai_loading), true)
                    // The request sends the node list as JSON, and contentList is a separate copy
                    // parsed back from that same string.
                    val contentJson = Gson().toJson(activity.adapter2.allNodes)
                    val contentList = Gson().fromJson<ArrayList<OutLineNode>>(contentJson, object : TypeToken<ArrayList<OutLineNode>>() {}.type)
                    for (node in contentList) {
                        val title = node.title
                    }
                    // OutlineAiCallback receives the chat reply for this request.
                    ProviderFactory.createProvider().sendChat(2, "Txt", contentJson, OutlineAiCallback(activity))
                }
            }
            // Confirmation names the root node's title; only ClearTreeAction acts, the other two
            // handlers do nothing.
            5 -> DialogUtils.showThreeButtonDialog(
                activity, activity.getString(R.string.warm_hint),
                String.format(activity.getString(R.string.delete_type), activity.adapter2.allNodes[0].title),
                arrayListOf(activity.getString(R.string.confirm), activity.getString(R.string.cancel)),
                ClearTreeAction(activity), {}, {}
            )
        }
    }
}
