/*
 * A Runnable that picks one of several UI tasks by the integer what, casting arg1 and arg2 to the
 * types that branch expects. The branches finish an HTML restore with a toast and callback, ask
 * before a cloud upload, scroll a note editor past its header, show the keyboard in the mind-map
 * editor, refresh a tab list and its seek bar, and report a token failure. The default branch
 * animates a batch of newly added expandable-list rows. The caller must pair each what value with
 * matching argument types, because a mismatch fails at the cast.
 */
package app.backup3

import android.animation.AnimatorListenerAdapter
import android.view.View
import android.view.ViewPropertyAnimator
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import app.backup.HtmlBackupManager
import app.base.BaseActivity
import app.binding.ModeSwitchBinding
import app.dialog.DialogUtils
import app.expandable.animation.ExpandableAddAnimatorListener
import app.expandable.animation.ExpandableSlideInAnimatorListener
import app.scrollbar.RecyclerSeekListener
import app.sync.EmptyAction
import app.sync.NoopAction
import app.sync.StartSyncTask
import com.zallalin.now.R
import com.zallalin.now.bean.SyncBean
import com.zallalin.now.modules.edit.MindMapEditActivity
import app.edit.NoteEditActivity
import com.zallalin.now.modules.main.home.tab.TabListFragment
import com.zallalin.now.modules.main.settings.CloudActivity
import com.zallalin.now.widget.NotAutoNestedScrollView
import com.zallalin.now.widget.expandablerecyclerview.ExpandableAdapter
import com.zallalin.now.widget.expandablerecyclerview.ExpandableRecyclerAdapter
import util.ToastUtils

/**
 * 按 what 分发执行不同逻辑的 Runnable，arg1 和 arg2 为各分支所需的参数
 */
class DispatchRunnable(val arg1: Any?, val what: Int, val arg2: Any?) :Runnable {

    public override fun run() {
        when (this.what) {
            0 -> {
                val contextHolder = this.arg1
                val str = this.arg2 as String

                throw NullPointerException()
            }
            1 -> {
                val appCompatActivity = this.arg1 as BaseActivity
                val htmlBackupManager = this.arg2 as HtmlBackupManager
                // The loading indicator is dismissed before the success toast, so the two are
                // never on screen together.
                appCompatActivity.dismissLoading()
                val string = appCompatActivity.getString(R.string.restore_mht_success)
                ToastUtils.showToast(appCompatActivity, string)

                // The callback is optional. When it is null only the toast appears; otherwise it
                // gets the same success text and true.
                val resultCall = htmlBackupManager.callback
                if (resultCall != null) {
                    val string2 = appCompatActivity.getString(R.string.restore_mht_success)
                    resultCall.onResult(string2, true)
                }
            }
            2 -> {
                val context = this.arg1 as BaseActivity
                val syncBean = this.arg2 as SyncBean
                // Only two labels are passed. Confirm runs StartSyncTask with this bean, and the
                // two remaining actions are EmptyAction and NoopAction.
                DialogUtils.showThreeButtonDialog(
                    context,
                    context.getString(R.string.data_cloud),
                    context.getString(R.string.data_upload_hint),
                    listOf(
                        *arrayOf(
                            context.getString(R.string.confirm),
                            context.getString(R.string.cancel)
                        )
                    ),
                    StartSyncTask(context, syncBean),
                    EmptyAction.INSTANCE,
                    NoopAction.INSTANCE
                )
            }
            3 -> {
                val notAutoNestedScrollView = this.arg1 as NotAutoNestedScrollView
                val noteEditActivity = this.arg2 as NoteEditActivity
                // Scrolls vertically by exactly the header height over 250 ms, so a 120 px header
                // moves the content up 120 px.
                notAutoNestedScrollView.smoothScrollBy(
                    0, noteEditActivity.contentBinding.headerView.getHeight(),
                    250
                )
            }
            4 -> {
                val mindMapActivity = this.arg1 as MindMapEditActivity
                val modeSwitchBinding = this.arg2 as ModeSwitchBinding
                (mindMapActivity.getSystemService("input_method") as InputMethodManager)
                    .showSoftInput(modeSwitchBinding.emptyView as EditText?, 1)
            }
            5 -> {
                val tabListFragment = this.arg1 as TabListFragment
                val tabSeekListener = this.arg2 as RecyclerSeekListener
                // The adapter is refreshed before the size check, so the check sees the current
                // list.
                tabListFragment.getRvAdapter().notifyDataSetChanged()
                // The seek bar stays enabled only while the list has more items than its progress.
                // With 10 items and progress 9 it is enabled; with progress 10 it is disabled and
                // hidden. Nothing here makes it visible again.
                val isEnabled = tabListFragment.getViewModel().dataList.size > tabSeekListener.progress
                val seekbar = tabSeekListener.seekbar
                seekbar.setEnabled(isEnabled)
                if (!isEnabled) {
                    seekbar.visibility = View.INVISIBLE
                }
            }
            6 -> {
                val cloudActivity = this.arg1 as CloudActivity
                val str4 = this.arg2 as String
                // The message joins the localized failure text, the literal "getToken fail " and
                // str4, with no separator before the literal.
                ToastUtils.showToast(
                    cloudActivity,
                    cloudActivity.getString(R.string.confirm_fail) + "getToken fail " + str4
                )
            }
            else -> {
                // arg1 holds the view holders to animate and arg2 their ExpandableRecyclerAdapter;
                // after the loop both the list and its entry in additionsList are emptied.
                for (viewHolder in this.arg1 as ArrayList<*>) {
                    val holder = viewHolder as RecyclerView.ViewHolder
                    val view = holder.itemView
                    val animate = view.animate()
                    val adapter = this.arg2 as ExpandableRecyclerAdapter
                    // The holder is recorded in addAnimations before its animation starts.
                    adapter.addAnimations.add(holder)
                    view.alpha = 1.0f
                    adapter.getExpandableAdapter()
                    // The group position decides below whether the row slides in or fades in.
                    val abs = ExpandableAdapter.getItemPosition(holder).groupPosition

                    // z is true only for holders in the last group.
                    val z = abs == adapter.getExpandableAdapter().getGroupCount() - 1
                    val arr = run {
                        // 最后一组或开启整体平移时，非子项以平移动画进入
                        if (z || adapter.alwaysTranslate) {
                            adapter.getExpandableAdapter()
                            // Only holders whose view type is not positive take the slide path.
                            // Positive types fall through to the fade.
                            if (!(holder.itemViewType > 0)) {
                                val offset = adapter.getGroupOffset(abs)
                                // The start offset is negated so the row begins above its place.
                                // With offset 200 and offsetFactor 0.5, a row in the last group
                                // starts at -200 and any other row at -100.
                                val f = -if (z) offset else offset * adapter.offsetFactor
                                view.translationY = f
                                return@run arrayOf(
                                    animate.translationY(0.0f).setDuration(adapter.addDuration),
                                    ExpandableSlideInAnimatorListener(
                                        view,
                                        animate,
                                        holder,
                                        adapter
                                    )
                                )
                            }
                        }
                        // This fallback fades alpha to 1 and pairs it with
                        // ExpandableAddAnimatorListener.
                        arrayOf(
                            animate.alpha(1.0f).setDuration(adapter.addDuration),
                            ExpandableAddAnimatorListener(view, animate, holder, adapter)
                        )
                    }
                    // Each branch returns the animator and its listener as a pair. The listener is
                    // attached before start so it sees the whole animation.
                    val viewPropertyAnimator = arr[0] as ViewPropertyAnimator
                    val animatorListenerAdapter = arr[1] as AnimatorListenerAdapter
                    viewPropertyAnimator.setListener(animatorListenerAdapter).start()
                }
                (this.arg1 as ArrayList<*>).clear()
                (this.arg2 as ExpandableRecyclerAdapter).additionsList
                    .remove(this.arg1 as ArrayList<*>)
            }

        }
    }
}
