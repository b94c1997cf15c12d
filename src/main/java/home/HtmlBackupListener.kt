package home

import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.zallalin.now.modules.main.home.MainFragment
import com.zallalin.now.widget.pullrefresh.TwoLevelHeader

/** The second level of the home page's pull-down: shows the backup list (onPullAction 2). */
class HtmlBackupListener(private val fragment: MainFragment) : TwoLevelHeader.OnTwoLevelListener {
    override fun onTwoLevel(refreshLayout: RefreshLayout): Boolean {
        refreshLayout.finishRefresh()
        fragment.onPullAction(2)
        return true
    }
}
