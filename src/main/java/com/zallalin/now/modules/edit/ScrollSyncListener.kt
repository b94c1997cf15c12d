/*
 * Handles scroll changes of a ListenScrollView: it stores the latest vertical delta in a shared
 * int ref, hides or shows the input menu while a shared boolean ref tracks its state, and in
 * landscape split preview copies the position to both the editor and preview scroll views.
 */
package com.zallalin.now.modules.edit

import com.zallalin.now.weight.ListenScrollView
import kotlin.jvm.internal.Ref

class ScrollSyncListener(
    private val scrollState: Ref.IntRef,
    private val toolbarState: Ref.BooleanRef,
    private val activity: SuperEditActivity
) : ListenScrollView.OnScrollChangeListener {

    override fun onScrollChange(scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        val deltaY = scrollY - oldScrollY
        scrollState.element = deltaY

        // Deltas from -20 to 20 change nothing, so a delta of 15 leaves the menu where it is.
        if (deltaY > 20 && toolbarState.element) {  // 跟踪工具栏显示状态避免重复动画
            toolbarState.element = false
            activity.binding.lyInputMenu.animate()
                .translationY(300f)
                .setDuration(200)
                .start()
        } else if (deltaY < -20 && !toolbarState.element) {
            toolbarState.element = true
            activity.binding.lyInputMenu.animate()
                .translationY(0f)
                .setDuration(200)
                .start()
        }

        if (activity.isLandscape && activity.isSplitPreview) {
            activity.binding.scrollView.scrollTo(scrollX, scrollY)
            activity.binding.scrollViewpre.scrollTo(scrollX, scrollY)
        }
    }
}
