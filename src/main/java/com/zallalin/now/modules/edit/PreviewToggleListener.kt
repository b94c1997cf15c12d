/*
 * Slides the activity's input menu down out of place on a positive web view scroll delta and back
 * on a negative one, with a shared boolean ref recording whether the menu is shown.
 */
package com.zallalin.now.modules.edit

import com.zallalin.now.widget.ReadWebView
import kotlin.jvm.internal.Ref

class PreviewToggleListener(
    private val state: Ref.BooleanRef,
    private val activity: SuperEditActivity
) : ReadWebView.ScrollListener {

    override fun onScrolled(deltaY: Int) {
        // Only the sign matters here, and a zero delta does nothing.
        if (deltaY > 0 && state.element) {  // 跟踪工具栏显示状态避免重复动画
            state.element = false
            activity.binding.lyInputMenu.animate()
                .translationY(300f)
                .setDuration(200)
                .start()
        } else if (deltaY < 0 && !state.element) {
            state.element = true
            activity.binding.lyInputMenu.animate()
                .translationY(0f)
                .setDuration(200)
                .start()
        }
    }
}
