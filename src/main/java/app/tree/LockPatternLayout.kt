/*
 * Shows a full-size pattern lock screen and hands pattern input to a PatternStatusListener, which
 * receives the pattern view, this layout, the inflated root and its text view. Lock flags are read
 * from AppSettings into LockPatternUtils before the listener is attached. Results reach callers
 * through listener, which is set with setCheckListener.
 */
package app.tree

import android.content.Context
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import com.zallalin.now.R
import com.zallalin.now.widget.lockpattern.LockPatternUtils
import com.zallalin.now.widget.lockpattern.LockPatternView
import hashing.AppSettings

class LockPatternLayout(context: Context, var lock: Boolean) : LinearLayout(context) {
    var listener: LockCheckListener? = null

    companion object {
        const val DEFAULT_MODE = 0
    }

    interface LockCheckListener {
        fun onLockChecked(success: Boolean)
    }

    init {
        val v = LayoutInflater.from(context).inflate(R.layout.act_main_pattern, null, true) as LinearLayout

        var layoutParam = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.MATCH_PARENT
        )
        v.layoutParams = layoutParam
        // The empty click listener makes the root clickable, so taps are consumed by the overlay
        // instead of reaching views beneath it.
        v.setOnClickListener { }
        this.addView(v)
        var lockPatternView = v.findViewById<LockPatternView>(R.id.pattern)
        val pt = v.findViewById<TextView>(R.id.tvpattern)
        lockPatternView.setPattern(LockPatternView.DisplayMode.DEFAULT)
        LockPatternUtils.setFingerLock(AppSettings.get("finger_lock"))
        LockPatternUtils.setEncryptBoxLock(AppSettings.get("encrptbox_pattern_lock"))
        lockPatternView.setOnPatternListener(
            PatternStatusListener(lockPatternView, this@LockPatternLayout, v, pt)
        )


    }

    fun setCheckListener(listener: LockCheckListener) {
        this.listener = listener
    }
}
