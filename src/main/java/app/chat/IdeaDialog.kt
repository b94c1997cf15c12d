/*
 * Shows ideas in a flexbox list inside a dialog sized to 80% of screen height, with a search field
 * and clear button. createBinding inflates the views, attaches the single IdeaSearchWatcher, gives
 * an adapterless list an IdeaAdapter over displayedIdeas, then loads ideas of type 0. allIdeas
 * holds the latest query result and displayedIdeas the list the adapter draws; loadIdeas and the
 * watcher both copy from the first into the second and notify the adapter. onDismiss empties both
 * lists.
 */
package app.chat

import android.content.DialogInterface
import androidx.viewbinding.ViewBinding
import app.adapter.IdeaAdapter
import app.base.BaseDialog
import app.binding.IdeaBinding
import app.click.ClickDispatcher
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.zallalin.now.R
import com.zallalin.now.bean.IdeaBean
import com.zallalin.now.db.AppDataBase

class IdeaDialog : BaseDialog() {

    lateinit var binding: IdeaBinding
    /**
     * The watcher is created once and added to each new search field, and each new list gets an
     * adapter, so a second createBinding on the same instance wires its freshly inflated views too.
     */
    var searchWatcher: IdeaSearchWatcher? = null
    /**
     * The adapter keeps this exact list, so it is refilled in place and never reassigned.
     */
    val displayedIdeas = ArrayList<IdeaBean>()
    /**
     * Replaced by each query, whether from loadIdeas or from the search watcher.
     */
    var allIdeas = ArrayList<IdeaBean>()
    var ideaAdapter: IdeaAdapter? = null
    /** Gets the idea picked in the list. */
    @JvmField var listener: callback.Callback2<IdeaBean>? = null

    override fun createBinding(): ViewBinding {
        binding = IdeaBinding.inflate(layoutInflater)

        // 设置标题
        val title = getString(R.string.ideas)
        binding.tvIdeatitle.text = title

        // 设置RecyclerView
        val rvIdeas = binding.rvIdea
        val etSearch = binding.etIdeasearch
        val btnClear = binding.btnIdeaclear

        // 设置搜索
        btnClear.setOnClickListener(ClickDispatcher(2, binding.etIdeasearch))
        
        // 初始化搜索监听器
        if (searchWatcher == null) {
            searchWatcher = IdeaSearchWatcher(this)
        }
        etSearch.addTextChangedListener(searchWatcher)

        // 初始化适配器
        if (rvIdeas.adapter == null) {
            // A freshly inflated RecyclerView has no adapter, so each new binding gets a new
            // adapter, click handler and layout manager.
            ideaAdapter = IdeaAdapter(displayedIdeas)
            ideaAdapter?.ideaCallback = IdeaItemClickHandler(this) as com.zallalin.now.adapter.ItemCallback<IdeaBean>
            rvIdeas.adapter = ideaAdapter
            
            // 设置FlexboxLayoutManager
            val flexboxLayoutManager = FlexboxLayoutManager(rvIdeas.context)
            flexboxLayoutManager.flexDirection = FlexDirection.ROW
            // Items are laid out in rows from the start edge.
            flexboxLayoutManager.justifyContent = JustifyContent.FLEX_START
            rvIdeas.layoutManager = flexboxLayoutManager
            rvIdeas.setHasFixedSize(true)
            rvIdeas.isNestedScrollingEnabled = false
        }
        
        // 加载数据
        loadIdeas()
        
        return binding
    }

    override fun setDialogHeight() {
        // For a 2000 px tall screen this gives 1600 px.
        dialogHeight = (displayMetrics().heightPixels * 0.8).toInt()
        super.setDialogHeight()
    }

    /**
     * 加载灵感数据
     */
    fun loadIdeas() {
        // 从数据库加载灵感
        allIdeas = AppDataBase.DatabaseBuilder.getInstance().getSettingsDao().getIdeasByType(0) as ArrayList<IdeaBean>
        
        // 如果有数据，更新显示
        if (allIdeas.isNotEmpty()) {
            displayedIdeas.clear()
            displayedIdeas.addAll(allIdeas)
            ideaAdapter?.notifyDataSetChanged()
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Both lists are emptied so a later show starts from a fresh load.
        allIdeas.clear()
        displayedIdeas.clear()
    }

    companion object {
        const val ZERO_INDEX = 0
    }

}
