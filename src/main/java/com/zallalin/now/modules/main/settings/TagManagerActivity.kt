/*
 * Shows the stored tags in a wrapping flexbox list that the user can reorder by dragging, and
 * writes the new order back through the tag DAO as descending count values. setupView wires the
 * pieces together. When the adapter reports a tag action for a holder, the touch helper starts a
 * drag on it. When ItemDragCallback calls back, the order is saved and the list is reloaded from
 * the DAO. The adapter and the drag callback share one tags list instance, which reloadTags
 * refills in place. The order is also saved on back press, and three private delegates create the
 * DAO, list and adapter on first access and drop them on destroy.
 */
package com.zallalin.now.modules.main.settings

import android.view.View
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.google.android.flexbox.FlexboxLayoutManager
import app.adapter.ItemDragCallback
import app.adapter.TagManagerAdapter as DragTagAdapter
import app.base.BaseBindingActivity
import app.binding.TagManagerBinding
import app.dialog.SwitchClickListener
import app.note.dao.TagDao as TagdbDao
import com.zallalin.now.R
import com.zallalin.now.bean.TagBean
import com.zallalin.now.db.AppDataBase
import callback.Callback2
import androidx.viewbinding.ViewBinding
import kotlin.reflect.KProperty

class TagManagerActivity : BaseBindingActivity<TagManagerBinding>() {

    val tagDao: TagdbDao by DaoDelegate(this) {
        AppDataBase.getInstance().tagDao()
    }
    /**
     * The adapter and ItemDragCallback hold this same instance, so it must be changed in place and
     * never reassigned.
     */
    val tags: ArrayList<TagBean> by TagsDelegate(this) { arrayListOf() }
    val adapter: DragTagAdapter by AdapterDelegate(this) {
        DragTagAdapter(this, tags, TagEditClickListener(this))
    }

    override fun setupView() {
        super.setupView()
        getBaseBinding().backIcon.visibility = View.VISIBLE
        getBaseBinding().subtitleText.text = getString(R.string.tag_manager)
        with(getActBinding() as TagManagerBinding) {
            recyclerView.layoutManager = FlexboxLayoutManager(recyclerView.context).apply {
                flexDirection = 0
                justifyContent = 0
            }
            recyclerView.setHasFixedSize(true)
            recyclerView.isNestedScrollingEnabled = false
            val callback = object : Callback2<Int> {
                override fun onResult(noteId: Int) {
                    (noteId as Number).toInt()
                    // The order is written first because reloadTags then replaces the list with
                    // whatever getAllTags returns, which would discard positions that were not yet
                    // saved.
                    saveTagOrder()
                    reloadTags()
                }
            }
            val dragCallback = ItemDragCallback(callback, tags)
            // Unchecked cast so the drag callback can hold the adapter as a plain RecyclerView
            // adapter of base view holders.
            dragCallback.adapter = adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>
            val touchHelper = ItemTouchHelper(dragCallback)
            touchHelper.attachToRecyclerView(recyclerView)
            adapter.listener = (
                object : DragTagAdapter.OnTagActionListener {
                    override fun onTagAction(holder: DragTagAdapter.TagManagerViewHolder) {
                        // The touch helper was attached to the recycler view above, so a drag can
                        // start as soon as the adapter reports the holder.
                        touchHelper.startDrag(holder)
                    }
                }
            )
            recyclerView.adapter = adapter
            saveButton.setOnClickListener(SwitchClickListener(10, this@TagManagerActivity))
        }
        // The first load runs only after the adapter is attached, so the notify calls reach the
        // list on screen.
        reloadTags()
    }

    fun getBinding(): TagManagerBinding = getActBinding()

    companion object {
        @JvmField
        val propertyDelegates: Array<KProperty<Any>> = arrayOf()
    }

    override fun createBinding(): TagManagerBinding {
        return TagManagerBinding.inflate(layoutInflater, getBaseBinding().frameLayout)
    }

    /**
     * The list is emptied and then refilled in place, with a notify after each step, so the
     * adapter never shows rows that are no longer in the list.
     */
    fun reloadTags() {
        tags.clear()
        adapter.notifyDataSetChanged()
        tags += tagDao.getAllTags() as ArrayList<TagBean>
        adapter.notifyDataSetChanged()
    }

    override fun onStateChanged(isDynamic: Boolean) {
        super.onStateChanged(isDynamic)
        with(getActBinding() as TagManagerBinding) {
            rootLayout.setBackgroundResource(R.color.transparent)
        }
    }

    override fun onBackPressed() {
        // Saves before leaving, so a reordering made since the last drag callback still reaches
        // the database.
        saveTagOrder()
        super.onBackPressed()
    }

    // Stores the current list position as a descending order value
    private fun saveTagOrder() {
        // With three tags, positions 0, 1 and 2 get 10000, 9999 and 9998, so earlier positions
        // always get larger values.
        tags.forEachIndexed { index, tagBean ->
            tagDao.updateTagCount(10000 - index, tagBean.tagId)
        }
    }

    // Lazily created value that a lifecycle callback of the owner clears again
    private class AdapterDelegate(
        private val owner: LifecycleOwner,
        private val provider: () -> DragTagAdapter
    ) {
        /**
         * Stays null until the first getValue, which calls the provider once. After destroy it is
         * null again, so a later access would build a new adapter.
         */
        private var cachedValue: DragTagAdapter? = null
        operator fun getValue(
            thisRef: LifecycleOwner,
            property: KProperty<*>
        ): DragTagAdapter {
            if (cachedValue == null) {
                cachedValue = provider()
            }
            return cachedValue!!
        }

        init {
            // The observer is registered when the property is initialised during construction of
            // the activity, which exists as its lifecycle owner at that point.
            owner.lifecycle.addObserver(object : DefaultLifecycleObserver {
                override fun onDestroy(owner: LifecycleOwner) {
                    // The observer removes itself so the lifecycle stops referring to this
                    // delegate once the activity is destroyed.
                    this@AdapterDelegate.owner.lifecycle.removeObserver(this)
                    cachedValue = null
                }
            })
        }
    }

    /**
     * Same lazy, cleared-on-destroy caching as AdapterDelegate, applied to the tag list.
     */
    private class TagsDelegate(
        private val owner: LifecycleOwner,
        private val provider: () -> ArrayList<TagBean>
    ) {
        private var cachedValue: ArrayList<TagBean>? = null
        operator fun getValue(
            thisRef: LifecycleOwner,
            property: KProperty<*>
        ): ArrayList<TagBean> {
            if (cachedValue == null) {
                cachedValue = provider()
            }
            return cachedValue!!
        }

        init {
            owner.lifecycle.addObserver(object : DefaultLifecycleObserver {
                override fun onDestroy(owner: LifecycleOwner) {
                    this@TagsDelegate.owner.lifecycle.removeObserver(this)
                    cachedValue = null
                }
            })
        }
    }

    /**
     * Same pattern again for the DAO, which the provider fetches from the AppDataBase instance on
     * first use.
     */
    private class DaoDelegate(
        private val owner: LifecycleOwner,
        private val provider: () -> TagdbDao
    ) {
        private var cachedValue: TagdbDao? = null
        operator fun getValue(
            thisRef: LifecycleOwner,
            property: KProperty<*>
        ): TagdbDao {
            if (cachedValue == null) {
                cachedValue = provider()
            }
            return cachedValue!!
        }

        init {
            owner.lifecycle.addObserver(object : DefaultLifecycleObserver {
                override fun onDestroy(owner: LifecycleOwner) {
                    this@DaoDelegate.owner.lifecycle.removeObserver(this)
                    cachedValue = null
                }
            })
        }
    }
}
