/*
 * Gives page fragments two setup hooks, both run from the framework's onViewCreated, plus a
 * view-model getter scoped to the fragment.
 */
package app.base

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/**
 * Base of the main screen's page fragments (home, tags, documents). Despite its name it is a
 * Fragment: pages build their view in onCreateView and set it up in initView/onViewCreated(view).
 */
abstract class BaseFragmentActivity : Fragment() {

    /** Set up the page once its view exists. */
    open fun initView(view: View) {}

    /** Same moment as initView, for pages that use this name. */
    open fun onViewCreated(view: View) {}

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initView always runs before onViewCreated(view), and both run after super, so a page
        // overriding both can rely on that order.
        initView(view)
        onViewCreated(view)
    }

    /** The page's own view model, kept while the fragment lives. */
    fun <T : ViewModel> getViewModel(clazz: Class<T>): T = ViewModelProvider(this)[clazz]
}
