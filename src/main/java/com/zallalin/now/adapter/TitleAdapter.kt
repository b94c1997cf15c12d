/*
 * Binds each heading string to a TextView from item_title, padding it by level and showing the
 * text without leading marks. The list is fixed at construction. Taps go to the callback set
 * through setOnItemClick and are ignored before one is set.
 */
package com.zallalin.now.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zallalin.now.R

/**
 * The V2 editor's heading drawer: one row per heading line (StrUtils.getTitles), shown without its
 * "#" marks and indented by its level; a tap hands the heading line itself to the callback, which
 * looks it up in the text.
 */
class TitleAdapter(private val titles: List<String>) : RecyclerView.Adapter<TitleAdapter.Holder>() {
    private var callback: ValueItemCallback? = null

    class Holder(val text: TextView) : RecyclerView.ViewHolder(text)

    fun setOnItemClick(callback: ValueItemCallback) {
        this.callback = callback
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_title, parent, false) as TextView)

    override fun getItemCount(): Int = titles.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val line = titles[position]
        // "## a" is level 2; numbered lines of text notes have no marks and stay at level 1.
        val level = line.takeWhile { it == '#' }.length.coerceAtLeast(1)
        val dp = holder.text.resources.displayMetrics.density
        // Example: "### Intro" is level 3; at density 2 the left padding is 3 × 10 × 2 = 60 px,
        // top and bottom 10 px, right 20 px.
        holder.text.setPadding((level * 10 * dp).toInt(), (5 * dp).toInt(), (10 * dp).toInt(), (5 * dp).toInt())
        // Only leading # marks are removed before trimming, so "## a" shows as "a" and inner #
        // characters stay.
        holder.text.text = line.trimStart('#').trim()
        holder.text.setOnClickListener { callback?.onCallback(line) }
    }
}
