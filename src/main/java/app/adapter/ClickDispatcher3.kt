/*
 * Dispatches a click to one of three behaviours picked by kind, casting target and data to the
 * types that branch expects, so a mismatch throws ClassCastException. Kind 0 acts only outside
 * selectionMode, kind 1 tolerates a null listener but still selects the tab, and every other kind
 * goes to CalendarCollectApapter.onItemClick with the clicked view.
 */
package app.adapter

import android.view.View
import callback.Callback2
import com.zallalin.now.bean.KNoteBean
import com.zallalin.now.widget.TabLayout
import com.zallalin.now.widget.calendarview.CalendarCollectApapter

class ClickDispatcher3(
    private val position: Int,
    private val kind: Int,
    private val target: Any?,
    private val data: Any?
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val adapter = target as SearchNoteAdapter
                val bean = data as KNoteBean
                if (!adapter.selectionMode) {
                    adapter.viewType = position
                    adapter.notes?.onItemOne(bean.copy(-1))
                }
            }

            1 -> {
                val listener = target as Callback2<Int>?
                val layout = data as TabLayout
                listener?.onResult(position)
                layout.selectTab(position)
            }

            else -> {
                CalendarCollectApapter.onItemClick(target as CalendarCollectApapter, position, data as KNoteBean, view)
            }
        }
    }
}
