/*
 * Filters the idea dialog's list as the search text changes; only afterTextChanged does work.
 * Empty text goes back to loadIdeas, which reloads type-0 ideas. Other text queries the settings
 * DAO by keyword and copies the result into the displayed list.
 */
package app.chat

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import com.zallalin.now.bean.IdeaBean
import com.zallalin.now.db.AppDataBase

class IdeaSearchWatcher(val dialog: IdeaDialog) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        val keyword = s.toString()
        if (TextUtils.isEmpty(keyword)) {
            dialog.loadIdeas()
        } else {
            dialog.allIdeas =
                AppDataBase.DatabaseBuilder.getInstance().getSettingsDao()
                    .getIdeasByKeyword(keyword) as ArrayList<IdeaBean>
            // With no matches, allIdeas already holds the empty result, but the previously
            // displayed ideas stay on screen.
            if (dialog.allIdeas.isNotEmpty()) {
                dialog.displayedIdeas.clear()
                dialog.displayedIdeas.addAll(dialog.allIdeas)
                dialog.ideaAdapter?.notifyDataSetChanged()
            }
        }
    }
}
