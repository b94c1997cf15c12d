/*
 * Shows a note tab's three sort dialogs and stores the user's choices. The field dialog saves 0 or
 * 1 under sotttype, mirrors it in AppConfig.sortMode, then posts MessBean(0, 0) so that every tab
 * reloads. The direction dialog passes the chosen index to SortTypeListener through
 * TabIndexMapper. The drag sheet reorders the list it is given in memory. On confirm it switches
 * the mode to 2 and hands that order to sortNotes in an IO coroutine.
 */
package com.zallalin.now.modules.main.home.tab

import android.view.View
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.NoteTagAdapter
import app.folder.SortTypeListener
import app.folder.TabIndexMapper
import app.notes.home.sortNotes
import com.google.android.material.bottomsheet.BottomSheetDialog
import callback.Callback2
import com.zallalin.now.AppConfig
import com.zallalin.now.R
import com.zallalin.now.bean.KNoteBean
import com.zallalin.now.bean.MenuBean
import com.zallalin.now.bean.MessBean
import dialog.DialogHelper
import hashing.AppSettings
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus

/**
 * The sort choices of the home list menu (MessBean 17): the field notes are ordered by
 * (sotttype 0 creation time, 1 edit time, 2 own order), the direction, and the drag sort that
 * stores the own order in each note's top time.
 */
object SortDialogs {

    @JvmStatic
    fun showSortField(fragment: TabListFragment) {
        val menu = arrayListOf(
            MenuBean(0, R.drawable.sort, fragment.getString(R.string.create_time)),
            MenuBean(1, R.drawable.sort, fragment.getString(R.string.edit_time))
        )
        DialogHelper.showListDialog(
            fragment.requireActivity(),
            fragment.getString(R.string.sort_type),
            menu,
            object : Callback2<Int?> {
                override fun onResult(value: Int?) {
                    // The menu ids 0 and 1 are stored directly as the sotttype value.
                    val field = (value as Number).toInt()
                    AppSettings.getInstance().putInt(field, "sotttype")
                    // sortMode is set in memory before the refresh is posted, so the reload that
                    // follows sorts with the new field.
                    AppConfig.sortMode = field
                    EventBus.getDefault().post(MessBean(0, 0))
                }
            }
        )
    }

    @JvmStatic
    fun showSortDirection(fragment: TabListFragment) {
        val menu = arrayListOf(
            MenuBean(0, R.drawable.aesc, fragment.getString(R.string.asc)),
            MenuBean(1, R.drawable.aesc, fragment.getString(R.string.desc))
        )
        DialogHelper.showListDialog(
            fragment.requireActivity(),
            fragment.getString(R.string.sort_type),
            menu,
            TabIndexMapper(SortTypeListener())
        )
    }

    /** A sheet listing the tab's notes; rows are dragged into place and saved with the button. */
    @JvmStatic
    fun showDragSort(fragment: TabListFragment, notes: ArrayList<KNoteBean>) {
        val dialog = BottomSheetDialog(fragment.requireContext())
        val view = fragment.layoutInflater.inflate(R.layout.dialog_drag_sort, null)
        val list = view.findViewById<RecyclerView>(R.id.rv_drag)
        val adapter = NoteTagAdapter(fragment.requireContext(), notes)
        val helper = ItemTouchHelper(object : ItemTouchHelper.SimpleCallback(
            ItemTouchHelper.UP or ItemTouchHelper.DOWN, 0
        ) {
            override fun onMove(rv: RecyclerView, from: RecyclerView.ViewHolder, to: RecyclerView.ViewHolder): Boolean {
                // The row is removed and reinserted in the same list the adapter shows, so data
                // and rows stay in step. For example, moving position 0 to 2 in [A, B, C] gives
                // [B, C, A], and notifyItemMoved animates only that move.
                val a = from.bindingAdapterPosition
                val b = to.bindingAdapterPosition
                notes.add(b, notes.removeAt(a))
                adapter.notifyItemMoved(a, b)
                return true
            }

            override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {}
        })
        // A drag starts through the adapter's tag listener, which is bridged to this
        // ItemTouchHelper.
        adapter.tagListener = TabListFragment.dragBridge(helper)
        list.layoutManager = LinearLayoutManager(fragment.requireContext())
        list.adapter = adapter
        helper.attachToRecyclerView(list)
        view.findViewById<TextView>(R.id.btn_confirm).setOnClickListener(View.OnClickListener {
            // Own order (2) is stored before the save starts, so the next refresh sorts by the
            // dragged order.
            AppSettings.getInstance().putInt(2, "sotttype")
            AppConfig.sortMode = 2
            // The start time is the current moment, passed as a shared mutable holder together
            // with the reordered list.
            val topTime = Ref.LongRef()
            topTime.element = System.currentTimeMillis()
            // The save runs on IO in the fragment's lifecycleScope. sortNotes also receives the
            // dialog and the fragment.
            fragment.lifecycleScope.launch(Dispatchers.IO) {
                sortNotes(notes, topTime, fragment, dialog)
            }
        })
        dialog.setContentView(view)
        dialog.show()
    }
}
