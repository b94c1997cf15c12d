/*
 * Lets the user pick tags from every stored tag and returns the picks through a callback. The
 * dialog must be built with newInstance, which loads all tags and seeds the selection with the
 * caller's tags before it is shown. createBinding hands both lists to TagSelectAdapter in a
 * flexbox layout and wires the buttons: send goes to ClickDispatcher with code 8, confirm passes
 * selectedTags to the callback and dismisses, and cancel only dismisses.
 */
package app.folder

import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.adapter.ClickDispatcher
import app.adapter.TagSelectAdapter
import app.binding.SearchBarBinding
import callback.Callback2
import app.base.BaseDialog
import com.google.android.flexbox.FlexboxLayoutManager
import com.zallalin.now.R
import com.zallalin.now.bean.TagBean
import com.zallalin.now.db.AppDataBase

class TagSelectDialog : BaseDialog() {
    companion object {

        const val INITIAL_STATE = 0

        /** Same as Factory.newInstance. */
        @JvmStatic
        fun newInstance(listener: Callback2<in ArrayList<TagBean>>, selectTags: ArrayList<TagBean>): TagSelectDialog =
            Factory.newInstance(listener, selectTags)


    }

    /**
     * Fetched when the instance is constructed, so Factory can query tags right after creating the
     * dialog.
     */
    val tagDao = AppDataBase.getInstance().tagDao()
    /**
     * Set only in createBinding; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var tagAdapter: TagSelectAdapter

    val allTags = ArrayList<TagBean>()
    /**
     * The same list object goes to the adapter and later to the callback on confirm.
     */
    val selectedTags = ArrayList<TagBean>()
    private var selectTags = ArrayList<TagBean>()
    /** The picked tags go to this callback when the dialog is confirmed. */
    var callback: Callback2<in ArrayList<TagBean>>? = null
    private var state = INITIAL_STATE


    class Factory{
        companion object{
            @JvmStatic
            fun newInstance(listener: Callback2<in ArrayList<TagBean>>, selectTags:ArrayList<TagBean>):TagSelectDialog{
                val dialog = TagSelectDialog()
                dialog.selectTags = selectTags
                dialog.callback = listener
                // A separate list seeded with the caller's entries, so the callback receives the
                // dialog's own list rather than the one passed in.
                dialog.selectedTags.addAll(selectTags)
                // Runs the query synchronously on the thread that calls newInstance, once per
                // dialog.
                dialog.allTags.addAll(dialog.tagDao.getAllTags() as ArrayList<TagBean>)
                return dialog
            }
        }
    }

    public override fun createBinding(): ViewBinding {
        val view = layoutInflater.inflate(R.layout.dialog_tagselect, null, false)
        // 缺少必需控件时抛出异常
        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        // Each lookup falls back to missingView, which throws with the resource name, so a layout
        // lacking any of these IDs fails here.
        val btnCancel: TextView = view.findViewById<TextView>(R.id.btn_cancel) ?: missingView(R.id.btn_cancel)
        val btnConfirm: TextView = view.findViewById<TextView>(R.id.btn_confirm) ?: missingView(R.id.btn_confirm)
        val btnSend: ImageView = view.findViewById<ImageView>(R.id.btn_send) ?: missingView(R.id.btn_send)
        val etTag: EditText = view.findViewById<EditText>(R.id.et_tag) ?: missingView(R.id.et_tag)
        val llInput: LinearLayout = view.findViewById<LinearLayout>(R.id.ly_input) ?: missingView(R.id.ly_input)
        val llMenus: LinearLayout = view.findViewById<LinearLayout>(R.id.ly_menus) ?: missingView(R.id.ly_menus)
        val rvTags: RecyclerView = view.findViewById<RecyclerView>(R.id.rv_tags) ?: missingView(R.id.rv_tags)
        val tvTitle: TextView = view.findViewById<TextView>(R.id.title) ?: missingView(R.id.title)
        // The layout root must be a RelativeLayout, or this cast throws ClassCastException.
        val binding = SearchBarBinding(view as RelativeLayout, btnCancel, btnConfirm, btnSend, etTag, rvTags)


        // 初始化适配器
        tagAdapter = TagSelectAdapter(requireContext(), selectedTags, allTags, false)
        val flexboxLayoutManager = FlexboxLayoutManager(requireContext())
        // In Flexbox, 0 means row direction and flex-start justification, so tags flow along rows
        // packed to the start edge.
        flexboxLayoutManager.setFlexDirection(0)
        flexboxLayoutManager.setJustifyContent(0)

        binding.recyclerView.run {
            layoutManager = flexboxLayoutManager
            setHasFixedSize(true)
            isNestedScrollingEnabled = false
            adapter = tagAdapter
        }

        // 发送按钮
        binding.sendButton.setOnClickListener(ClickDispatcher(binding, 8, this))

        // 确定按钮
        btnConfirm.setOnClickListener { callback?.onResult(selectedTags); dismiss() }

        // 取消按钮
        btnCancel.setOnClickListener { dismiss() }


        return binding
    }

    override fun onDismissed() {
        state = 0
        super.onDismissed()
    }

}
