/*
 * Clickable text span that, when tapped, launches WebActivity with the user agreement URL resource
 * under the "url" extra and draws its text in blue.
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

class UserAgreementSpan(val activity: GuideActivity) : ClickableSpan() {
    override fun onClick(widget: View) {
        val pairs = arrayOf<Pair<String, Any?>>("url" to activity.getString(R.string.useragreement))
        val intent = Intent(activity, WebActivity::class.java)
        // 按值的类型放入 Intent extra
        for (pair in pairs) {
            val value = pair.second
            // Order matters: the specific String, Boolean and Int branches come before
            // Serializable; a value matching none of them, including null, adds no extra.
            when (value) {
                is String -> intent.putExtra(pair.first, value)
                is Boolean -> intent.putExtra(pair.first, value)
                is Int -> intent.putExtra(pair.first, value)
                is Serializable -> intent.putExtra(pair.first, value)
            }
        }
        activity.startActivity(intent)
        // Must follow startActivity for the slide-in and slide-out animations to replace the
        // default transition.
        activity.overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out)
    }

    override fun updateDrawState(ds: TextPaint) {
        ds.color = activity.resources.getColor(R.color.text_blue)
    }
}
