/*
 * ListAdapter diffs each submitted list against the shown one using SAME_IDEA. A matching
 * createTime means the same row, and equals decides whether that row must rebind. Each row is
 * item_idea showing the idea's text.
 */
package com.zallalin.now.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.zallalin.now.R
import com.zallalin.now.bean.IdeaBean

/**
 * The V2 editor's idea drawer: the saved ideas (short notes) given by submitList, one text row
 * each. An idea is known by its createTime.
 */
class TipAdapter : ListAdapter<IdeaBean, TipAdapter.Holder>(SAME_IDEA) {

    class Holder(val text: TextView) : RecyclerView.ViewHolder(text)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_idea, parent, false) as TextView)

    override fun onBindViewHolder(holder: Holder, position: Int) {
        holder.text.text = getItem(position).text
    }

    companion object {
        private val SAME_IDEA = object : DiffUtil.ItemCallback<IdeaBean>() {
            // Two ideas with equal createTime count as one row for the diff.
            override fun areItemsTheSame(oldItem: IdeaBean, newItem: IdeaBean) = oldItem.createTime == newItem.createTime
            override fun areContentsTheSame(oldItem: IdeaBean, newItem: IdeaBean) = oldItem == newItem
        }
    }
}
