/*
 * Routes clicks from many screens through one View.OnClickListener. The constructor fixes an
 * owner, an integer case and a payload, and onClick casts both to the types that case expects
 * before acting. Cases 0–5 hand an item to an adapter callback or tree toggle, 6 and 7 close a
 * dialog around a callback, and 8 adds or reuses a tag. Case 9 runs a text replace, 10 sets a
 * four-day random-note range, 11 checks WebDAV settings and starts a connection check, 12 gates a
 * theme choice, and any other index reruns a search.
 */
package app.adapter

import dalnobex.ShowErrorRunnable
import kotlin.jvm.internal.Ref.ObjectRef as ValueRef
import kotlinx.coroutines.Dispatchers as CoroutineDispatchers
import kotlin.jvm.functions.Function0 as FunctionZero
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.util.crypto.Prefs
import util.ToastUtils
import com.thegrizzlylabs.sardineandroid.impl.OkHttpSardine as DavSession
import app.binding.SearchBarBinding
import app.binding.SettingsBinding2
import app.callback.WebDavConfig
import app.common.AppInfo
import app.edit.SearchReplaceFragment
import app.folder.TagSelectDialog
import app.settings.handlers.BasicAuthInterceptor
import app.settings.handlers.CheckWebDavCoroutine
import com.google.android.material.bottomsheet.BottomSheetDialog
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.TextView
import android.app.Dialog as ILil_2
import com.zallalin.now.R
import com.zallalin.now.bean.DocumentInfo
import com.zallalin.now.bean.IdeaBean
import com.zallalin.now.bean.KNoteBean
import com.zallalin.now.bean.MessBean
import com.zallalin.now.bean.TagBean
import com.zallalin.now.bean.TreeFileNode
import com.zallalin.now.bean.TreeNode
import com.zallalin.now.modules.main.random.RandomFragment
import com.zallalin.now.modules.main.settings.CloudActivity
import com.zallalin.now.modules.main.settings.SelectThemeActivity
import com.zallalin.now.modules.search.SearchActivity
import hashing.MessageDialog
import hashing.StringConstants
import callback.Callback2
import org.greenrobot.eventbus.EventBus
import application.BaseApplication
import com.zallalin.now.widget.treeview.model.NodeModel
import okhttp3.OkHttpClient
import java.io.File
import java.util.Date

/**
 * Shared click listener: [index] selects which action runs with [owner] and [data].
 */
class ClickDispatcher(
    val owner: Any,
    val index: Int,
    val data: Any
) : View.OnClickListener {
    /**
     * Every branch casts owner and data without checks, so whoever creates this listener must pair
     * the index with matching owner and data types or the click throws ClassCastException. Any
     * index outside 0–12 falls into the search branch at the end.
     */
    override fun onClick(view: View?) {
        when (index) {
            0 -> {
                val actThis = owner as DocumentListAdapter
                val viewList = data as DocumentInfo
                actThis.callback.onItemTwo(viewList)
            }
            1 -> {
                val actSync = owner as IdeaAdapter
                val dataModel = data as IdeaBean
                // The counter is bumped at once, while ShowErrorRunnable with case 2 and this bean
                // is posted to the adapter's handler to run 300 ms later.
                actSync.selectedPosition++
                actSync.handler.postDelayed(ShowErrorRunnable(actSync, 2, dataModel), 300)
            }
            2 -> {
                val actThis = owner as ArticleNoteAdapter
                val dataModel = data as KNoteBean
                actThis.callback?.onResult(dataModel)
            }
            3 -> {
                val actMe = owner as MarkdownTableAdapter
                val node = data as NodeModel<TreeNode>
                actMe.actionListener?.onItemTwo(node)
            }
            4 -> {
                val actMe = owner as FileTreeAdapter
                val node = data as TreeFileNode
                actMe.toggleExpand(node)
            }
            5 -> {
                val actMe = owner as TreeFileAdapter
                val node = data as TreeFileNode
                actMe.toggleNode(node)
            }
            6 -> {
                val currentDialog = owner as ILil_2
                val actLogic = data as FunctionZero<*>
                // The dialog is dismissed before the action is invoked, so the action always runs
                // with the dialog already closed.
                currentDialog.dismiss()
                actLogic.invoke()
            }
            7 -> {
                // Confirm selection and dismiss the dialog.
                val actCallback = owner as Callback2<Boolean>
                val dialogRef = data as ILil_2
                actCallback.onResult(true)
                dialogRef.dismiss()
            }
            8 -> {
                val bindingModel = owner as SearchBarBinding   // select/input view binding
                val tagDialog = data as TagSelectDialog   // origin tag select dialog

                val inEdit = bindingModel.searchEdit   // input field
                val inputText = inEdit.text.toString().trim()   // current query
                // 清空输入框
                inEdit.setText("")
                // The field is cleared before this check, so a blank or whitespace-only entry just
                // empties the box and nothing else happens.
                if (TextUtils.isEmpty(inputText)) return

                val existedTags = tagDialog.allTags

                // 查找是否已存在同名标签
                var selectedTag: TagBean? = null
                // TextUtils.equals compares names exactly and case-sensitively, and the first
                // matching tag wins.
                for (tag in existedTags) {
                    if (TextUtils.equals(tag.name, inputText)) {
                        selectedTag = tag
                        break
                    }
                }

                val selectedList = tagDialog.selectedTags
                if (selectedTag == null) {
                    // 新建标签
                    val now = System.currentTimeMillis()  // timestamp
                    val newTag = TagBean(now, inputText, 1)   // new tag bean
                    selectedList.add(newTag)
                    val tagDaoRef = tagDialog.tagDao   // local tag dao
                    tagDaoRef.insertTag(newTag)
                    // After the insert, the in-memory list is rebuilt from the DAO rather than
                    // appended to, so its order is whatever getAllTags returns. The cast requires
                    // that result to be an ArrayList.
                    existedTags.clear()
                    val allTags = tagDaoRef.getAllTags() as ArrayList<TagBean>
                    existedTags.addAll(allTags)
                    tagDialog.tagAdapter?.notifyDataSetChanged()

                    // Only the new-tag path posts MessBean(4, 0) on the default EventBus; reusing
                    // an existing tag posts nothing.
                    EventBus.getDefault().post(MessBean(4, 0))
                } else {
                    // An existing tag is added only if it is not already selected, but the
                    // tag_areadly_have message is shown in both cases.
                    if (!selectedList.contains(selectedTag)) {
                        selectedList.add(selectedTag)
                        tagDialog.tagAdapter?.notifyDataSetChanged()
                    }
                    val ctxTxt = tagDialog.requireContext()   // context used by dialog
                    MessageDialog(ctxTxt, tagDialog.requireContext().getString(R.string.tag_areadly_have)).show()
                }
            }
            9 -> {
                val actCallback = owner as SearchReplaceFragment
                // The replaced text is stored in the shared ValueRef, so the code holding that
                // reference can read the latest result after the click.
                val dataModel = data as ValueRef<String>
                val searchBinding = actCallback.replaceBinding
                val rawSearchQuery = (searchBinding.searchInput as EditText).text.toString()  // 搜索关键字
                if (TextUtils.isEmpty(rawSearchQuery)) {
                    return
                }
                val rawReplaceText = (searchBinding.replaceInput as EditText).text.toString() // Replacement text to apply.
                val targetState = actCallback.contentBinding.contentInput.text.toString() // 输入框内容
                // String.replace swaps every literal, case-sensitive occurrence. For example,
                // content "a-b-a" with search "a" and replace "x" gives "x-b-x", and an empty
                // replace field deletes each match.
                dataModel.element = targetState.replace(rawSearchQuery, rawReplaceText)
                // The new content is written back and the match counter is then reset to 0/0.
                actCallback.contentBinding.contentInput.setText(dataModel.element)
                (searchBinding.countText as TextView).setText("0/0")
            }
            10 -> {
                val actCallback = owner as RandomFragment
                val toggleView = data as BottomSheetDialog
                // The range is stored in RandomFragment's static fields and then copied into the
                // view model, so both hold the same start and end before loading.
                RandomFragment.timeOption = 5
                val endTime = Date().time
                // 4 × 24 × 3,600,000 ms = 345,600,000 ms, so the range covers the four days up to
                // now.
                val startTime = endTime - (4 * 24 * 3600000L)
                RandomFragment.endTime = endTime
                RandomFragment.startTime = startTime
                val viewModel = actCallback.randomViewModel
                viewModel.startTime = RandomFragment.startTime
                viewModel.endTime = RandomFragment.endTime
                actCallback.randomViewModel.loadRandomNotes(
                    RandomFragment.selectedTypeId,
                    RandomFragment.selectedBookId
                )
                // The bottom sheet is dismissed only after the load has been requested with the
                // current type and book ids.
                toggleView.dismiss()
            }
            11 -> {
                val backupDialog = owner as CloudActivity
                val itemValue = data as WebDavConfig

                // The address (feedbackPref), the user (logoutPref) and aboutPref must all be
                // non-empty. Otherwise only the urluser_first toast is shown.
                if (!TextUtils.isEmpty((backupDialog.actBinding as SettingsBinding2).feedbackPref.contentt) &&
                    !TextUtils.isEmpty((backupDialog.actBinding as SettingsBinding2).logoutPref.contentt) &&
                    !TextUtils.isEmpty((backupDialog.actBinding as SettingsBinding2).aboutPref.contentt)) {
                    // If the lockPref switch is on, this click only turns it off and skips the
                    // connection check.
                    if ((backupDialog.actBinding as SettingsBinding2).lockPref.checked) {
                        (backupDialog.actBinding as SettingsBinding2).lockPref.setSwitch(false)
                    } else {
                        val address = (backupDialog.actBinding as SettingsBinding2).feedbackPref.contentt
                        val user = (backupDialog.actBinding as SettingsBinding2).logoutPref.contentt
                        // Prepare basic auth values.
                        val password = WebDavConfig.getPassword()
                        // Prepare/validate the target URL.
                        val url = ValueRef<String>()
                        url.element = address
                        if (!address.endsWith("/")) {
                            // Append a trailing slash if needed.
                            url.element = Prefs.concat(StringBuilder(), url.element, '/')
                        }
                        // The scheme test is case-sensitive because ignoreCase is false. An
                        // address without an "http" prefix gets the check_webdav_url toast and no
                        // connection attempt.
                        val startsWith = url.element.startsWith("http", false)
                        if (!startsWith && !url.element.startsWith("https", false)) {
                            ToastUtils.show(backupDialog, backupDialog.getString(com.zallalin.now.R.string.check_webdav_url))
                        } else {
                            // The OkHttp client carries an interceptor built from the ValueRef
                            // holding the URL, plus the user and the password, and the WebDAV
                            // session uses that client.
                            val sardine = DavSession(OkHttpClient.Builder().addInterceptor(BasicAuthInterceptor(url, user, password)).build())
                            val path = url.element + AppInfo.appName + File.separator
                            (backupDialog as CoroutineScope).launch(CoroutineDispatchers.IO, block = CheckWebDavCoroutine(sardine, user, password, path, backupDialog, null) as suspend CoroutineScope.() -> Unit)
                        }
                    }
                } else {
                    ToastUtils.show(backupDialog, backupDialog.getString(com.zallalin.now.R.string.urluser_first))
                }
            }
            12 -> {
                val callback = owner as Callback2<String>
                val activity = data as SelectThemeActivity
                // The callback receives "superThemewhite" only when the current theme mode
                // contains the getKeywordB text. Otherwise a toast shows the getKeywordK text and
                // the callback is not called.
                if (BaseApplication.themeMode.contains(StringConstants.StringMatchers.getKeywordB(), false)) {
                    callback.onResult("superThemewhite")
                } else {
                    ToastUtils.show(
                        activity, StringConstants.StringMatchers.getKeywordK()
                    )
                }
            }
            else -> {
                val searchAct = owner as SearchActivity
                val queryValue = data as String

                // The query is written into the search field first and the cursor moved to its
                // end, so search() runs on the new text.
                searchAct.binding.searchEdit.setText(queryValue)
                searchAct.binding.searchEdit.setSelection(queryValue.length)
                searchAct.search()
            }
        }
    }
}
