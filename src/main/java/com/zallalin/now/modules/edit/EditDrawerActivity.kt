/*
 * Extends the search-and-replace screen with left and right navigation drawers. initPreview either
 * locks the drawer closed, or labels both headers and hands the title list, the recycler views and
 * the idea search field to a SearchDrawerListener. The titles list comes from a private lazy
 * delegate whose observer clears it when the activity is destroyed. The ideas list is ordinary and
 * lives as long as the object. Adapters, the search text, mode and drawer state are exposed as
 * @JvmField fields.
 */
package com.zallalin.now.modules.edit

import android.graphics.Color
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.drawerlayout.widget.DrawerLayout
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import app.adapter.IdeaAdapter
import app.adapter.TitleAdapter
import app.chat.FormatMenuDialog as EditPanel
import app.edit.SearchDrawerListener
import app.edit.SearchReplaceFragment
import com.zallalin.now.R
import com.zallalin.now.bean.HeadBean
import com.zallalin.now.bean.IdeaBean
import hashing.AppSettings
import kotlin.reflect.KProperty

open class EditDrawerActivity : SearchReplaceFragment() {
    @JvmField var ideaAdapter: IdeaAdapter? = null
    @JvmField var ideaWatcher: app.edit.SearchTextWatcher? = null
    @JvmField var drawerOpened = false
    var editPanel: EditPanel? = null
    /**
     * The delegate is built while the activity object is constructed, so its lifecycle observer is
     * registered then. The list itself is created only on the first read of titles.
     */
    val titles by LifecycleCacheDelegate(this) { ArrayList<HeadBean>() }
    @JvmField
    val ideas = ArrayList<IdeaBean>()
    @JvmField
    var titleAdapter: TitleAdapter? = null
    @JvmField
    var searchText = ""
    @JvmField
    var mode = 0

    override fun initPreview() {
        // A transparent scrim leaves the page under an open drawer undimmed.
        binding.menuDrawer.setScrimColor(Color.TRANSPARENT)
        val leftMenu = binding.leftNav.getHeaderView(0) as LinearLayout
        val titleList = leftMenu.findViewById<LinearLayout>(R.id.ly_titles)
        val titleRecyclerView = leftMenu.findViewById<RecyclerView>(R.id.rv_title)
        val rightMenu = binding.rightNav.getHeaderView(0) as LinearLayout
        // When edit_swipe is unset it counts as true, so the drawers are enabled.
        val swipeLeftToRight = AppSettings.getInstance()!!.getBoolean("edit_swipe", true)
        val ideaRecycler = rightMenu.findViewById<RecyclerView>(R.id.rv_idea)
        val titleTextView = leftMenu.findViewById<TextView>(R.id.tv_title)
        val ideaTitleTextView = rightMenu.findViewById<TextView>(R.id.tv_ideatitle)
        val ideaSearchEditText = rightMenu.findViewById<EditText>(R.id.et_ideasearch)
        val ideaSearchClear = rightMenu.findViewById<ImageView>(R.id.btn_ideaclear)
        // With swiping off, the drawer stays closed and no drawer listener is added. The header
        // labels and the search wiring keep their inflated state.
        if (!swipeLeftToRight) {
            binding.menuDrawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
        } else {
            titleTextView.text = getString(R.string.titles)
            binding.leftNav.getChildAt(0).setVerticalScrollBarEnabled(false)
            ideaTitleTextView.text = getString(R.string.ideas)
            binding.rightNav.getChildAt(0).setVerticalScrollBarEnabled(false)
            binding.menuDrawer.addDrawerListener(
                SearchDrawerListener(
                    this,
                    titleList,
                    titleRecyclerView,
                    ideaRecycler,
                    ideaSearchEditText,
                    ideaSearchClear
                )
            )
        }
    }

    // Lazily creates the value and drops it together with the owner's lifecycle.
    private class LifecycleCacheDelegate<T>(
        lifecycleOwner: LifecycleOwner,
        private val initializer: () -> T?
    ) {
        init {
            lifecycleOwner.lifecycle.addObserver(
                EditDrawerAutoCleanObserver(
                    lifecycleOwner,
                    this
                )
            )
        }

        var cachedValue: T? = null

        /**
         * The cache is read into a local once. On null the initializer runs and its result is
         * stored, so a non-null value is built once and reused. An initializer that returns null
         * runs again on each read, and the !! then throws.
         */
        operator fun getValue(thisRef: LifecycleOwner, property: KProperty<*>): T {
            var value = cachedValue
            if (value == null) {
                value = initializer()
                cachedValue = value
            }
            return value!!
        }

        fun finalize() {
        }
    }

    // Detaches from the owner and drops the cached value when the owner is destroyed.
    private class EditDrawerAutoCleanObserver(
        private val owner: LifecycleOwner,
        private val host: LifecycleCacheDelegate<*>
    ) : androidx.lifecycle.DefaultLifecycleObserver {
        /**
         * Removes itself through the owner given at construction, then nulls the cache. A read
         * after destroy would build a new value that no observer clears.
         */
        override fun onDestroy(owner: LifecycleOwner) {
            this.owner.lifecycle.removeObserver(this)
            host.cachedValue = null
        }
    }

    override fun onDestroy() {
        titleAdapter = null
        super.onDestroy()
    }
}
