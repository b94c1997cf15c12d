/*
 * Each time the drawer opens, refills the activity's idea list from its DAO for the current
 * collection and installs a new adapter and a linear layout manager on the given RecyclerView. The
 * other drawer callbacks do nothing.
 */
package app.ideas

import app.adapter.IdeaAdapter
import androidx.drawerlayout.widget.DrawerLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import android.view.View
import com.zallalin.now.bean.IdeaBean
import com.zallalin.now.modules.web.WebDetailActivity

class IdeaDrawerListener(
    val activity: WebDetailActivity,
    val ideaList: RecyclerView
) : DrawerLayout.DrawerListener {

    override fun onDrawerClosed(drawerView: View) {}

    // Reloads the ideas of the current collection whenever this drawer callback fires
    override fun onDrawerOpened(drawerView: View) {
        val view = ideaList
        val activity = activity
        // Clearing before addAll leaves only the DAO's current rows, not duplicates from an
        // earlier opening.
        activity.list4.clear()
        val list = activity.list4
        val list1 = activity.ideaDao.getIdeasByType(activity.bean.collectId) as ArrayList<IdeaBean>
        list.addAll(list1)
        val adapter = IdeaAdapter(activity.list4)
        // The new adapter's item clicks go to a NoteItemClickListener that holds both the activity
        // and this adapter.
        adapter.ideaCallback = NoteItemClickListener(activity, adapter)
        view.adapter = adapter
        view.layoutManager = LinearLayoutManager(activity)
    }

    override fun onDrawerSlide(drawerView: View, slideOffset: Float) {}

    override fun onDrawerStateChanged(newState: Int) {}
}
