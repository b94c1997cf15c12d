/*
 * Clickable text span that opens the privacy policy page in WebActivity, passing the URL string
 * resource as the "url" extra, and colours its text blue.
 */
package app.main.handlers

import android.content.Intent
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import com.zallalin.now.R
import com.zallalin.now.modules.main.GuideActivity
import com.zallalin.now.modules.web.WebActivity
import java.io.Serializable

class PrivacyPolicySpan(val activity: GuideActivity) : ClickableSpan() {
    override fun onClick(widget: View) {
        val pairs = arrayOf<Pair<String, Any?>>("url" to activity.getString(R.string.privacy))
        val intent = Intent(activity, WebActivity::class.java)
        // 按值的类型放入 Intent extra
        for (pair in pairs) {
            val value = pair.second
            // String, Boolean and Int are matched before Serializable so they use their own
            // putExtra overloads; null or any other type is skipped.
            when (value) {
                is String -> intent.putExtra(pair.first, value)
                is Boolean -> intent.putExtra(pair.first, value)
                is Int -> intent.putExtra(pair.first, value)
                is Serializable -> intent.putExtra(pair.first, value)
            }
        }
        activity.startActivity(intent)
        // Called right after startActivity so the push-right animations apply to this transition.
        activity.overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out)
    }

    override fun updateDrawState(ds: TextPaint) {
        ds.color = activity.resources.getColor(R.color.text_blue)
    }
}
