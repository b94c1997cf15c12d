/*
 * A settings row that shows a title, optional content text and a switch whose state is stored as a
 * boolean in SpHelper under a key taken from the SettingPreference attributes. During construction
 * it reads the attributes, inflates preference_switch, restores the stored state (false if none is
 * stored) and hands clicks on the whole row to a SwitchClickListener built with this view.
 * setSwitch keeps the field, the widget and the stored value in step. The Boolean callback is only
 * held here for other code to fetch through getListener.
 */
package com.zallalin.now.weight

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.StyleableRes
import androidx.appcompat.widget.SwitchCompat
import app.core.shared.callback.Callback
import app.core.shared.listener.SwitchClickListener
import app.core.shared.util.SpHelper
import com.zallalin.now.R

class SwitchPreference @JvmOverloads constructor(
    context: Context?,
    attrs: AttributeSet?
) : LinearLayout(
    context!!,
    attrs
) {
    lateinit var title: TextView
    lateinit var content: TextView
    lateinit var switch: SwitchCompat
    /**
     * setListener and setSwitchListener both write this one field, so the last call wins.
     */
    private var switchListener: Callback<Boolean>? = null
    var dirty = false
    var key = ""
    var titlee = ""
    var contentt = ""
    var checked = false
    /**
     * Every call writes the stored value, even when the state is unchanged.
     */
    fun setSwitch(check: Boolean) {
        checked = if (check) {
            true
        } else {
            false
        }
        switch.isChecked = checked
        SpHelper.Companion.get().putBoolean(key, checked)
    }

    // Listener for SwitchCompat
    fun getListener(): Callback<Boolean>? {
        return switchListener
    }

    fun setListener(switchListener: Callback<Boolean>?) {
        this.switchListener = switchListener
    }

    fun setSwitchListener(listener: Callback<Boolean>) {
        this.switchListener = listener
    }

    companion object {
        @StyleableRes
        const val DEFAULT_INDEX = 0
    }

    init {
        val ta = this.context.obtainStyledAttributes(attrs, R.styleable.SettingPreference)
        val count = ta.indexCount
        for (i in 0 until count) {
            val index = ta.getIndex(i)
            when (index) {
                // Attribute indices 0, 1 and 2 map to key, content and title; appending "" turns a
                // null string into the text "null".
                DEFAULT_INDEX -> key = ta.getString(index) + ""
                1 -> contentt = ta.getString(index) + ""
                2 -> titlee = ta.getString(index) + ""
                else -> {
                }
            }
        }
        // Inflating with attachToRoot set to true places the layout's children inside this view,
        // which is what lets the findViewById calls below find them.
        val const = LayoutInflater.from(this.context)
            .inflate(R.layout.preference_switch, this, true) as LinearLayout

        title = findViewById<TextView>(R.id.title)
        content = findViewById<TextView>(R.id.content)
        switch = findViewById<SwitchCompat>(R.id.switchcompat)
        title.text = titlee
        // The content view is only made visible when text is present; otherwise it keeps the
        // visibility set in the layout.
        if (!TextUtils.isEmpty(contentt)) {
            content.text = contentt
            content.visibility = View.VISIBLE
        }
        checked = SpHelper.Companion.get().getBoolean(key, false)
        switch.isChecked = checked
        // The listener is attached to the whole row, so a tap anywhere on it is handled, not just
        // on the switch.
        setOnClickListener(SwitchClickListener(this))
    }
}
