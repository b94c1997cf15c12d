/*
 * A horizontally scrolling row of text tabs inside a centred LinearLayout. setTitles rebuilds
 * every tab and selects the first; selectTab styles all tabs, with the selected one larger and
 * darker or lighter depending on night mode, then scrolls the row. setCurrentTab ignores positions
 * past the last tab.
 */
package com.zallalin.now.widget

import android.content.res.Configuration

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.view.ViewGroup
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import android.widget.TextView
import callback.Callback2

class TabLayout(context: Context, attrs: AttributeSet) : HorizontalScrollView(context, attrs) {
    companion object {
        const val DEFAULT_STATE: Int = 0
    }

    private var container: LinearLayout? = null

    /**
     * Density is truncated before scaling, so 2.75 gives 2 × 11 = 22 px and 1.5 gives 11 px; the
     * same value pads the row vertically and each tab horizontally.
     */
    private var padding = context.resources.displayMetrics.density.toInt() * 11
    /**
     * Reused buffer that getLocationOnScreen fills on each selection.
     */
    var location = IntArray(2)

    init {
        isHorizontalScrollBarEnabled = false

        container = LinearLayout(context).apply {
            // Both -1 values are MATCH_PARENT.
            layoutParams = ViewGroup.LayoutParams(-1, -1)
            gravity = Gravity.CENTER
            setPadding(0, padding, 0, padding)
        }
        addView(container)
    }

    fun selectTab(position: Int) {
        // Every child is cast to TextView, which holds because setTitles adds only TextViews.
        container!!.let {
            (0 until it.childCount).forEach { index ->
                val childView = it.getChildAt(index) as TextView
                // By day, a day picture skin too, dark text on the light page; at night light
                // text.
                if ((resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) != Configuration.UI_MODE_NIGHT_YES) {
                    childView.apply {
                        textSize = if (position == index) 19f else 16f
                        setTextColor(if (position == index) Color.BLACK else Color.DKGRAY)
                    }
                } else {
                    childView.apply {
                        textSize = if (position == index) 19f else 16f
                        setTextColor(if (position == index) Color.WHITE else Color.LTGRAY)
                    }
                }
            }
            // The first three tabs reset the scroll to the start. Later tabs scroll by their
            // on-screen left edge minus half this view's width; a tab at x = 700 in a 1080 px wide
            // view scrolls by 160 px.
            if (position > 2) {
                container!!.getChildAt(position).let { view ->
                    view.getLocationOnScreen(location)
                    smoothScrollBy(location[0] - width / 2, 0)
                }
            } else {
                smoothScrollTo(0, 0)
            }
        }
    }

    /** One tab per title; a tap reports the tab's index to [listener]. */
    fun setTitles(titles: List<String>, listener: Callback2<Any?>) {
        container!!.removeAllViews()
        titles.forEachIndexed { index, title ->
            container!!.addView(TextView(context).apply {
                text = title
                setPadding(padding, 0, padding, 0)
                // Each tab captures its own index, which is what the listener receives.
                setOnClickListener { listener.onResult(index) }
            })
        }
        // An empty list leaves the row empty with nothing selected.
        if (titles.isNotEmpty()) selectTab(0)
    }

    fun setCurrentTab(position: Int) {
        if (position < container!!.childCount) selectTab(position)
    }
}
