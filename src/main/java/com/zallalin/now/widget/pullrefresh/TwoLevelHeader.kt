/*
 * A pull-refresh header that watches the drag percent and, when the pull is released, decides
 * between an ordinary refresh and the second level. Only percents seen while the finger drags are
 * kept. onReleased compares the last of them with floorRate and calls twoLevelListener when it is
 * reached.
 */
package com.zallalin.now.widget.pullrefresh

import android.content.Context
import android.util.AttributeSet
import com.scwang.smart.refresh.layout.api.RefreshHeader
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.simple.SimpleComponent

/**
 * Header of the home page's pull-down: a pull released past [floorRate] times the header height
 * opens the second level ([twoLevelListener]); a shorter one is an ordinary refresh.
 */
class TwoLevelHeader(context: Context, attrs: AttributeSet?) : SimpleComponent(context, attrs, 0), RefreshHeader {

    /** Opens the second level; returns whether it was opened. */
    fun interface OnTwoLevelListener {
        fun onTwoLevel(refreshLayout: RefreshLayout): Boolean
    }

    /** Duration in ms of the second level's opening. */
    var animDuration: Int = 1000
    var floorRate: Float = 1.9f
    var twoLevelListener: OnTwoLevelListener? = null
    private var lastPercent = 0f

    override fun onMoving(isDragging: Boolean, percent: Float, offset: Int, height: Int, maxDragHeight: Int) {
        // Percents during the springback after release are ignored, so the value compared on
        // release is the one where the finger let go.
        if (isDragging) lastPercent = percent
    }

    override fun onReleased(refreshLayout: RefreshLayout, height: Int, maxDragHeight: Int) {
        // With the default 1.9, a release at percent 2.0 opens the second level and one at 1.5
        // does not.
        if (lastPercent >= floorRate) {
            twoLevelListener?.onTwoLevel(refreshLayout)
        }
        // Reset so that a later release without a drag does not reuse this pull's percent.
        lastPercent = 0f
    }
}
