/*
 * Opens the tag page when a tag chip in a note card is tapped. It acts only when the tapped text
 * is one of the adapter's tag names and the adapter is neither readOnly nor hideCheck, then starts
 * TipTypeHostActivity with the name under the "title" extra and, when the context is an Activity,
 * a slide transition.
 */
package app.adapter

import android.app.Activity
import android.content.Intent
import androidx.recyclerview.widget.RecyclerView
import callback.ItemOneCallback
import kotlin.Pair as ExtraPair
import com.zallalin.now.R
import com.zallalin.now.modules.tiptypehost.TipTypeHostActivity
import java.io.Serializable

class TagItemCallback(
    val adapter: NoteListAdapter,
    val recyclerView: RecyclerView
) : ItemOneCallback<String> {
    override fun onItemOne(bean: String) {
        if (adapter.hostNames.values.contains(bean) && !adapter.readOnly && !adapter.hideCheck) {
            val context = recyclerView.context
            val extras = arrayOf(ExtraPair("title", bean))
            val intent = Intent(context, TipTypeHostActivity::class.java)
            // The loop picks a putExtra overload by runtime type; the single pair here always
            // takes the String branch.
            for (pair in extras) {
                val value = pair.second
                if (value is String) {
                    intent.putExtra(pair.first as String?, value as String?)
                } else if (value is Boolean) {
                    intent.putExtra(pair.first as String?, value as Boolean)
                } else if (value is Int) {
                    intent.putExtra(pair.first as String?, value as Int)
                } else if (value is Serializable) {
                    intent.putExtra(pair.first as String?, value as Serializable?)
                }
            }
            context.startActivity(intent)
            // overridePendingTransition follows startActivity so the slide applies to this launch.
            if (context is Activity) {
                (context as Activity).overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out)
            }
        }
    }

    override fun onItemTwo(data: String) {
    }
}
