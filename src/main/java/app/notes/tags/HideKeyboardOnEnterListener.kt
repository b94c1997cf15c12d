/*
 * When Enter is pressed down in the tag search field, the fragment adds the typed tag and the soft
 * keyboard is then hidden; every key, Enter included, returns false.
 */
package app.notes.tags

import android.content.Context
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import com.zallalin.now.modules.main.tags.TagsFragment

class HideKeyboardOnEnterListener(private val fragment: TagsFragment) : View.OnKeyListener {
    override fun onKey(v: View?, keyCode: Int, event: KeyEvent?): Boolean {
        // Only the ACTION_DOWN half of Enter acts, so one press adds the tag once and not again on
        // key-up.
        if (keyCode == KeyEvent.KEYCODE_ENTER && event != null && event.action == KeyEvent.ACTION_DOWN) {
            fragment.addTagFromSearch()
            val activity = fragment.activity

            if (activity != null) {
                // 获取输入法管理器
                val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                val view = activity.window.peekDecorView() // 获取当前窗口的 DecorView
                if (view != null) {
                    imm.hideSoftInputFromWindow(view.windowToken, 0)
                }
            }
            return false // 返回 true 表示消费了该事件
        }
        return false // 这里返回 false，表示不处理其他按键事件
    }
}
