/*
 * Builds and shows a bottom sheet that lists restorable backups in a RecyclerView backed by
 * OpenResAdapter, whose selectedNames collection holds the user's choice. The select-all text
 * switches between every name and none. The cancel image hands the callback, adapter, activity and
 * dialog to TreeViewClickListener.
 */
package app.backup

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.OpenResAdapter
import app.base.BaseActivity
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.zallalin.now.R
import com.zallalin.now.bean.OpenResBean

object RestoreDialog {

    @JvmStatic
    fun show(context: BaseActivity, stage: Int, openResList: ArrayList<OpenResBean>, callback: RestoreCallback) {
        val dialog = BottomSheetDialog(context)
        val view = View.inflate(context, R.layout.dialog_restore_dialog, null)
        // The stage value serves as the height in pixels of the inflated sheet view.
        view.layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, stage)
        dialog.setContentView(view)
        val selectAllView: TextView? = dialog.findViewById(R.id.tb_all)
        selectAllView?.let {
            selectAllView.visibility = View.VISIBLE
        }
        val cancelView: ImageView? = dialog.findViewById(R.id.backup)
        cancelView?.let {
            cancelView.visibility = View.VISIBLE
        }
        val recyclerView = dialog.findViewById<View>(R.id.rv_openres) as RecyclerView
        recyclerView.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        recyclerView.setHasFixedSize(true)
        val adapter = OpenResAdapter(true, openResList)
        recyclerView.adapter = adapter
        selectAllView?.setOnClickListener {
            // Select all, or clear the choice when every backup is already chosen.
            val allSelected = adapter.selectedNames.size == openResList.size
            // For example, with 3 backups and 3 selected, a tap clears the selection to 0. With 2
            // of 3 selected, a tap fills it to all 3.
            adapter.selectedNames.clear()
            if (!allSelected) openResList.forEach { adapter.selectedNames.add(it.name) }
            adapter.notifyDataSetChanged()
        }
        cancelView?.setOnClickListener(TreeViewClickListener(callback, adapter, context, dialog, 0))
        dialog.show()
    }
}
