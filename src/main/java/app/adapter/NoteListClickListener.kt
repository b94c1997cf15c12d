/*
 * Handles row clicks for four lists, chosen by `action`. The meaning of `data` and `listener`
 * changes per case: an item and its binding, a binding and a note, or a binding and a note passed
 * on to CalendarCollectApapter. Selection modes toggle membership in the adapter's selection set
 * and mark the row by view state or tag. Normal mode reports the position or opens the note.
 */
package app.adapter

import android.view.View
import app.binding.CardBinding
import app.binding.NoteItemBinding
import app.binding.PrimaryTextItemBinding
import com.zallalin.now.bean.KNoteBean
import com.zallalin.now.bean.OpenResBean
import com.zallalin.now.widget.calendarview.CalendarCollectApapter
import app.common.NoteUtils

/**
 * The caller must supply the types each action code expects, or the cast fails on click.
 */
class NoteListClickListener(val owner: BaseListAdapter<*, *>, val data: Any?, val listener: Any?, val position: Int, val action: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (action) {
            0 -> {
                val adapter = owner as OpenResAdapter
                val item = data as OpenResBean
                val binding = listener as PrimaryTextItemBinding
                // When `selectable` is set, resources are toggled by name in `selectedNames`.
                // Items sharing a name therefore share one selection state. Otherwise only the
                // position is reported, and nothing happens if the adapter's listener is null.
                if (adapter.selectable) {
                    val selectedNames = adapter.selectedNames
                    if (selectedNames.contains(item.name)) {
                        // The icon's selected state is changed together with the name set, so the
                        // row shows membership without a rebind.
                        binding.icon.isSelected = false
                        selectedNames.remove(item.name)
                    } else {
                        binding.icon.isSelected = true
                        selectedNames.add(item.name)
                    }
                } else {
                    adapter.listener?.onResult(position)
                }
            }

            1 -> {
                // === Case 1: SearchNoteAdapter 的点击逻辑 ===
                val adapter = owner as SearchNoteAdapter
                val cardBinding = data as CardBinding
                val note = listener as KNoteBean

                // Same toggle as in NoteClickListener, except the binding arrives in `data` and
                // the note in `listener`.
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

                    adapter.notifyDataSetChanged()
                } else {
                    // 普通模式：打开笔记
                    adapter.viewType = position
                    adapter.notes?.onItemOne(note)
                }
            }

            2 -> {
                val adapter = owner as NoteListAdapter
                val binding = data as NoteItemBinding
                val bean = listener as KNoteBean

                // Here the checked state lives in the title view's tag, which must already hold a
                // Boolean. Flipping it adds or removes the note from `selectedNotes`, and the
                // contains check prevents duplicates.
                if (adapter.selectionMode) {
                    val titleView = binding.titleText
                    val isChecked = titleView.tag as Boolean

                    if (!isChecked) {
                        // 从关闭变为开启 -> 加入集合
                        if (!adapter.selectedNotes.contains(bean)) {
                            adapter.selectedNotes.add(bean)
                        }
                        titleView.tag = true
                    } else {
                        // 从开启变为关闭 -> 从集合移除
                        adapter.selectedNotes.remove(bean)
                        titleView.tag = false
                    }
                    // 刷新列表
                    adapter.notifyDataSetChanged()
                } else {
                    // 普通打开逻辑
                    adapter.clickedPosition = position
                    NoteUtils.openNoteByAction(adapter.context, bean)
                }
            }

            else -> {
                // Any other action code is passed to the calendar adapter along with the tapping
                // view.
                CalendarCollectApapter.onSelectOrOpenTap(
                    owner as CalendarCollectApapter,
                    data as NoteItemBinding,
                    listener as KNoteBean,
                    position,
                    view
                )
            }
        }
    }
}
