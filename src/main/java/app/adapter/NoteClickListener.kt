/*
 * Handles a click on a note row in one of two lists, chosen by `action`. Action 0 toggles
 * multi-select on a search result or opens the note. Any other code hands the click to
 * CalendarCollectApapter along with the row binding, note and position.
 */
package app.adapter

import android.view.View
import app.binding.CardBinding
import app.binding.NoteItemBinding
import com.zallalin.now.bean.KNoteBean
import com.zallalin.now.widget.calendarview.CalendarCollectApapter
import androidx.viewbinding.ViewBinding as u4e28u4e28u4e281u4e28_2

class NoteClickListener(
    val owner: BaseListAdapter<*, *>,
    val binding: u4e28u4e28u4e281u4e28_2,
    val note: KNoteBean,
    val position: Int,
    val action: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (action) {
            0 -> {
                // === Case 0: SearchNoteAdapter 的点击逻辑 ===
                val adapter = owner as SearchNoteAdapter
                val cardBinding = binding as CardBinding

                // In selection mode the row's checked state lives in the footer view's tag, which
                // must already hold a Boolean. The tag is flipped, and the note is added to or
                // removed from `selectedNotes`. The contains check stops duplicates when the tag
                // and the list disagree.
                if (adapter.selectionMode) {
                    val tagView = cardBinding.footerText
                    // 获取当前 Tag 状态
                    val isChecked = tagView.tag as Boolean
                    val list = adapter.selectedNotes

                    if (!isChecked) {
                        // 变为选中
                        if (!list.contains(note)) list.add(note)
                        tagView.tag = true
                    } else {
                        // 取消选中
                        list.remove(note)
                        tagView.tag = false
                    }

                    // The whole list is refreshed so every row redraws against the updated
                    // selection.
                    adapter.notifyDataSetChanged()
                } else {
                    // 普通模式：打开笔记
                    adapter.viewType = position
                    adapter.notes?.onItemOne(note)
                }

            }

            else -> {
                // === 其他: CalendarCollectApapter 的逻辑 ===
                // 委托给 Adapter 的方法处理
                CalendarCollectApapter.onSelectOrOpenClick(owner as CalendarCollectApapter, binding as NoteItemBinding, note, position, view)
            }
        }
    }
}
