/*
 * Provides a horizontally scrolling tab strip whose tabs are TextViews inside a centred
 * LinearLayout. selectTab enlarges and colours the chosen tab according to the theme mode and
 * scrolls the strip toward it. Every child of tabContainer must be a TextView, and the context
 * must be an Activity.
 */
package com.zallalin.now.weight

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.view.ViewGroup
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import android.widget.TextView
import com.zallalin.now.AppSettingsConstants
import util.ActivityUtils

class TabLayout(context: Context, attrs: AttributeSet) : HorizontalScrollView(context, attrs) {
    lateinit var tabContainer: LinearLayout
    private var padding: Int
    var location: IntArray = IntArray(2)

    init {
        // The density is truncated before multiplying, so a density of 2.75 gives 2 × 10 = 20 px.
        padding = context.resources.displayMetrics.density.toInt() * 10
        isHorizontalScrollBarEnabled = false
        tabContainer = LinearLayout(context)
        tabContainer.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        tabContainer.gravity = Gravity.CENTER
        tabContainer.setPadding(0, padding, 0, padding)
        addView(tabContainer)
        // If the context is not an Activity, this cast throws ClassCastException during inflation.
        ActivityUtils.setup(context as Activity)
    }

    fun selectTab(position: Int) {
        val count = tabContainer.childCount

        for (i in 0 until count) {
            val tab = tabContainer.getChildAt(i) as TextView
            // textSize is set in sp: 19 for the selected tab and 16 for the others.
            tab.textSize = if (position == i) 19f else 16f
            // Theme mode 0 uses black and dark grey; any other value uses white and light grey.
            if (AppSettingsConstants.THEME_MODE == 0) {
                (tabContainer.getChildAt(i) as TextView).setTextColor(if (position == i) Color.BLACK else Color.DKGRAY)
            } else {
                (tabContainer.getChildAt(i) as TextView).setTextColor(if (position == i) Color.WHITE else Color.LTGRAY)
            }
        }
        // Tabs past the third are scrolled towards the middle of the view
        if (position > 2) {
            // This moves the tab's left edge to the strip's middle, assuming the strip starts at
            // screen x 0; a tab at x 900 in a 720 px strip scrolls by 540.
            tabContainer.getChildAt(position).getLocationOnScreen(location)
            smoothScrollBy(location[0] - width / 2, 0)
        } else {
            // The first three tabs always reset the scroll to the start.
            smoothScrollTo(0, 0)
        }
    }
}
