/*
 * Keeps an ordered map of group title to rows beside the flat row list. groupTitleAt walks the
 * titles in order and sums their sizes to find the positions that begin a group.
 */
package com.zallalin.now.widget.calendarview

import androidx.viewbinding.ViewBinding
import app.adapter.BaseListAdapter

/**
 * A flat list adapter that also knows the groups (one per day) its rows fall in, so that
 * GroupItemDecoration can draw each group's title above its first row.
 */
abstract class GroupRecyclerAdapter<E, V : ViewBinding> : BaseListAdapter<E, V>() {
    val groups = LinkedHashMap<String, ArrayList<E>>()
    val groupTitles = ArrayList<String>()

    /**
     * Replaces both the map and the title order, then rebinds everything so the decoration
     * recomputes its gaps.
     */
    fun resetGroups(map: LinkedHashMap<String, ArrayList<E>>, titles: List<String>) {
        groups.clear()
        groups.putAll(map)
        groupTitles.clear()
        groupTitles.addAll(titles)
        notifyDataSetChanged()
    }

    /** The title of the group whose first row is at [position], or null inside a group. */
    fun groupTitleAt(position: Int): String? {
        var start = 0
        for (title in groupTitles) {
            if (start == position) return title
            // For example, groups of 2 and 3 rows give titles at positions 0 and 2, and null at
            // positions 1, 3 and 4.
            start += groups[title]?.size ?: 0
            if (start > position) return null
        }
        return null
    }
}
