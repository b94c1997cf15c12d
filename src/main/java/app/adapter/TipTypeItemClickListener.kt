/*
 * Opens TipTypeHostActivity for a tapped tip name, passing the name as the "title" extra, but only
 * while the search adapter is not in selection mode. The context comes from the RecyclerView, and
 * a slide transition is applied when that context is an Activity.
 */
package app.adapter

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.recyclerview.widget.RecyclerView
import callback.ItemOneCallback
import com.zallalin.now.R
import com.zallalin.now.modules.tiptypehost.TipTypeHostActivity
import java.io.Serializable

class TipTypeItemClickListener(
    private val adapter: SearchNoteAdapter,
    private val recyclerView: RecyclerView
) : ItemOneCallback<String> {
    override fun onItemOne(bean: String) {
        val noteTipName = bean as String
        // When adapter.selectable is true the tap is ignored here.
        if (!adapter.selectable) {
            val context: Context = recyclerView.context
            val extras = arrayOf<Pair<String, Any?>>("title" to noteTipName)
            val intent = Intent(context, TipTypeHostActivity::class.java)
            // Each extra goes through the putExtra overload that matches its type
            for ((key, value) in extras) {
                // With no else branch, a value of any other type, or null, is left out of the
                // intent.
                when (value) {
                    is String -> intent.putExtra(key, value)
                    is Boolean -> intent.putExtra(key, value)
                    is Int -> intent.putExtra(key, value)
                    is Serializable -> intent.putExtra(key, value)
                }
            }
            context.startActivity(intent)
            // A non-Activity context still starts the activity, just without the custom
            // transition.
            if (context is Activity) {
                context.overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out)
            }
        }
    }

    override fun onItemTwo(data: String) {
        val noteTipName = data as String
    }
}
