package ui

import android.app.Activity
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.MenuAdapter
import app.adapter.MenuAdapter2
import callback.Callback2
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.zallalin.now.R
import com.zallalin.now.bean.MenuBean

/**
 * The home page's "more" menu (MainFragment, tbRimg1): a sheet with the [title], the list choices
 * ([menus], row [selected] marked, -1 none) and below them the tools as a four-column grid
 * ([tools]). A tap closes the sheet and hands the tapped position to [menuCallback] or
 * [toolCallback]. [delay] (ms) postpones the showing; [offset] is extra top padding in dp.
 */
class MenuPopup(
    private val activity: Activity,
    private val selected: Int,
    private val title: String,
    private val delay: Long,
    private val offset: Int,
    private val menus: ArrayList<MenuBean>,
    private val menuCallback: Callback2<*>,
    private val tools: ArrayList<MenuBean>,
    private val toolCallback: Callback2<*>
) {
    val dialog = BottomSheetDialog(activity)

    @Suppress("UNCHECKED_CAST")
    fun show() {
        val density = activity.resources.displayMetrics.density
        val pad = (15 * density).toInt()
        val root = LinearLayout(activity)
        root.orientation = LinearLayout.VERTICAL
        root.setPadding(pad, pad + (offset * density).toInt(), pad, pad)
        val titleView = TextView(activity)
        titleView.text = title
        titleView.textSize = 17f
        titleView.gravity = Gravity.CENTER
        titleView.setTextColor(activity.getColor(R.color.text_black))
        root.addView(titleView)

        val list = RecyclerView(activity)
        list.layoutManager = LinearLayoutManager(activity)
        val listAdapter = MenuAdapter(activity, selected, menus)
        listAdapter.selectListener = Callback2 { position ->
            dialog.dismiss()
            (menuCallback as Callback2<Any?>).onResult(position)
        }
        list.adapter = listAdapter
        root.addView(list)

        if (tools.isNotEmpty()) {
            val grid = RecyclerView(activity)
            grid.setPadding(0, pad, 0, 0)
            grid.layoutManager = GridLayoutManager(activity, 4)
            val toolAdapter = MenuAdapter2(activity, tools)
            toolAdapter.callback = Callback2 { position ->
                dialog.dismiss()
                (toolCallback as Callback2<Any?>).onResult(position)
            }
            grid.adapter = toolAdapter
            root.addView(grid)
        }
        dialog.setContentView(root)
        if (delay > 0) root.postDelayed({ dialog.show() }, delay) else dialog.show()
    }
}
