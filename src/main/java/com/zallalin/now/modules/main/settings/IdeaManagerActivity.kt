/*
 * Shows the stored ideas of type 0 in a list, lets the user add one through a dialog, and lets the
 * user reorder the list by dragging. The dao, the ideas list and the adapter are created on first
 * access through three delegates, which cache the value until the activity's lifecycle reaches
 * onDestroy. setupView wires the RecyclerView, the drag helper and the add button, then loads the
 * data. Both the add path and the drag path write to the dao first and then call reloadIdeas,
 * which refills the shared list from the dao and redraws the adapter.
 */
package com.zallalin.now.modules.main.settings

import app.adapter.ItemDragCallback
import app.adapter.TagAdapter2
import android.text.InputFilter
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.BaseBindingActivity
import app.binding.TagManagerBinding
import callback.Callback2
import com.zallalin.now.R
import com.zallalin.now.bean.IdeaBean
import com.zallalin.now.db.AppDataBase
import app.note.dao.IdeaDao2
import kotlin.reflect.KProperty

class IdeaManagerActivity() : BaseBindingActivity<TagManagerBinding>() {
    /**
     * The first read builds the dao from the database singleton's settingsDao, and later reads
     * reuse the cached instance.
     */
    val ideaDao: IdeaDao2 by IdeaDaoDelegate(this) {
        AppDataBase.DatabaseBuilder.getInstance().settingsDao
    }

    val ideas: ArrayList<IdeaBean> by IdeasDelegate(this) { arrayListOf() }


    /**
     * The adapter wraps the same list object that ideas returns, so it only sees changes made in
     * place, such as the clear and addAll in reloadIdeas.
     */
    val adapter: TagAdapter2 by AdapterDelegate(this) {
        TagAdapter2(this, ideas, IdeaEditListener(this))
    }

    override fun setupView() {
        super.setupView()
        baseBinding.backIcon.visibility = View.VISIBLE // 显示返回按钮
        baseBinding.subtitleText.text = getString(R.string.idea_manager) // 设置标题文本
        val binding = this.actBinding as TagManagerBinding // 获取当前活动的绑定对象
        // 创建并配置RecyclerView的布局管理器
        val layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false) // 设置为垂直方向
        binding.recyclerView.apply {
            this.layoutManager = layoutManager
            setHasFixedSize(true)
            isNestedScrollingEnabled = false
        }

        // 创建 ItemDragCallback 实例
        val dragCallback = ItemDragCallback(object : Callback2<Int> {
            // After a drag, each idea is saved again in the list's current order with scrollY set
            // to its 1-based position, so the first item gets 1 and the third gets 3. The list is
            // then reloaded from the dao so it matches what was stored.
            override fun onResult(fromPosition: Int) {
                (fromPosition as Number).toInt()
                // 更新数据库或数据集合中的位置
                ideas.forEachIndexed { index, tag ->
                    ideaDao.insertIdea(tag.copy(scrollY = index + 1))
                }
                reloadIdeas()
            }
        }, ideas).apply {
            // The drag callback is given the same adapter instance that the RecyclerView shows,
            // cast to the generic adapter type.
            adapter = this@IdeaManagerActivity.adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>
        }

        // 创建 ItemTouchHelper 实例并附加到 RecyclerView
        val itemTouchHelper = ItemTouchHelper(dragCallback).apply {
            attachToRecyclerView(binding.recyclerView)
        }

        // 设置适配器的监听器，交给 ItemTouchHelper 处理
        adapter.listener = object : TagAdapter2.TagClickListener {
            // A tag click hands that item's holder to the touch helper, which starts dragging it.
            override fun onTagClick(holder: TagAdapter2.TagViewHolder) {
                itemTouchHelper.startDrag(holder)
            }
        }

        // 设置RecyclerView的适配器
        binding.recyclerView.adapter = adapter
        // 设置点击监听器
        binding.addButton.setOnClickListener { showAddDialog() }
        // The first load runs after the adapter, listener and drag helper are all in place.
        reloadIdeas()
    }

    override fun createBinding(): TagManagerBinding {
        return TagManagerBinding.inflate(layoutInflater, baseBinding.frameLayout)
    }
    /**
     * Each state change makes the root layout's background transparent again, after the base class
     * has handled the change.
     */
    override fun onStateChanged(deep: Boolean) {
        super.onStateChanged(deep)
        val binding = this.actBinding as TagManagerBinding // 获取当前活动的绑定对象
        binding.rootLayout.setBackgroundResource(R.color.transparent) // 设置根布局背景色为透明
    }

    /**
     * The dialog caps input at 23 characters. Only a confirmed dialog with non-null text reaches
     * the dao, and the list is then reloaded so the new idea appears.
     */
    private fun showAddDialog() {
        showAdaptiveDialog(
            titleId = R.string.add_idea,
            msgId = R.string.idea_max,
            iconId = R.drawable.ic_idea,
            fullWidth = true,
            maxInput = 23,
            inputHint = getString(R.string.idea_max),
            finish = { inputText: String?, b: Boolean ->
                if (b && inputText != null) {
                    ideaDao.insertIdea(
                            IdeaBean(System.currentTimeMillis(), inputText, 0, 0)
                    )
                    reloadIdeas()
                }
            }
        )
    }

    /**
     * The list is refilled in place instead of replaced, because the adapter and the drag callback
     * hold references to this same object. notifyDataSetChanged then rebinds every row.
     */
    fun reloadIdeas() {
        ideas.clear() // 清空现有的列表
        ideas.addAll(ideaDao.getIdeasByType(0) as ArrayList<IdeaBean>)// 重新加载数据到列表中
        adapter.notifyDataSetChanged() // 通知适配器数据已变化
    }

    /**
     * On the first getValue, the factory result is stored. The lifecycle observer clears the cache
     * at onDestroy and removes itself, so a read after destroy would call the factory again.
     */
    class IdeaDaoDelegate(
        private val owner: LifecycleOwner,
        private val factory: () -> IdeaDao2
    ) {
        private var cachedValue: IdeaDao2? = null

        init {
            owner.lifecycle.addObserver(object : DefaultLifecycleObserver {
                override fun onDestroy(source: LifecycleOwner) {
                    owner.lifecycle.removeObserver(this)
                    cachedValue = null // 清除缓存值
                }
            })
        }

        operator fun getValue(thisRef: LifecycleOwner, property: KProperty<*>): IdeaDao2 {
            return cachedValue ?: factory().also { cachedValue = it }
        }

        fun finalize() {}
    }

    /**
     * Uses the same caching scheme for the ideas list. A read after onDestroy would return a new
     * empty list, not the one the adapter still holds.
     */
    class IdeasDelegate(
        private val owner: LifecycleOwner,
        private val factory: () -> ArrayList<IdeaBean>
    ) {
        private var cachedValue: ArrayList<IdeaBean>? = null

        init {
            owner.lifecycle.addObserver(object : DefaultLifecycleObserver {
                override fun onDestroy(source: LifecycleOwner) {
                    owner.lifecycle.removeObserver(this)
                    cachedValue = null // 清除缓存值
                }
            })
        }

        operator fun getValue(thisRef: LifecycleOwner, property: KProperty<*>): ArrayList<IdeaBean> {
            return cachedValue ?: factory().also { cachedValue = it }
        }

        fun finalize() {}

    }

    /**
     * Uses the same scheme for the adapter. Its factory reads ideas, so the first adapter access
     * also creates the list.
     */
    class AdapterDelegate(
        private val owner: LifecycleOwner,
        private val factory: () -> TagAdapter2
    ) {
        private var cachedValue: TagAdapter2? = null

        init {
            owner.lifecycle.addObserver(object : DefaultLifecycleObserver {
                override fun onDestroy(source: LifecycleOwner) {
                    owner.lifecycle.removeObserver(this)
                    cachedValue = null // 清除缓存值
                }
            })
        }

        operator fun getValue(thisRef: LifecycleOwner, property: KProperty<*>): TagAdapter2 {
            return cachedValue ?: factory().also { cachedValue = it }
        }

        fun finalize() {}
    }

    /**
     * Input dialog of the add button: title, hint message and icon, one line of at most maxInput
     * characters; finish gets the text and true on OK, null and false on cancel.
     */
    private fun showAdaptiveDialog(
        titleId: Int,
        msgId: Int,
        iconId: Int,
        fullWidth: Boolean,
        maxInput: Int,
        inputHint: String,
        finish: (String?, Boolean) -> Unit
    ) {
        val input = EditText(this)
        input.hint = inputHint
        input.maxLines = 1
        // The LengthFilter blocks typing or pasting past maxInput characters.
        input.filters = arrayOf(InputFilter.LengthFilter(maxInput))
        val dialog = MaterialAlertDialogBuilder(this)
            .setTitle(titleId)
            .setMessage(msgId)
            .setIcon(iconId)
            .setView(input)
            .setPositiveButton(android.R.string.ok) { _, _ -> finish(input.text.toString(), true) }
            .setNegativeButton(android.R.string.cancel) { _, _ -> finish(null, false) }
            .create()
        dialog.show()
        // The window is resized after show(), so the dialog spans the full screen width while its
        // height still fits its content.
        if (fullWidth) {
            dialog.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }
}
