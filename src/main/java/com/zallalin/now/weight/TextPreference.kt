/*
 * A settings row that shows a title and a content line read from the same SettingPreference
 * attributes as the switch row, inflating preference_text into itself. setText later replaces the
 * content in both the field and the view.
 */
package com.zallalin.now.weight

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import com.zallalin.now.R

class TextPreference @JvmOverloads constructor(
    context: Context?,
    attrs: AttributeSet?
) : LinearLayout(
    context!!,
    attrs
) {
    private lateinit var title: TextView
    private lateinit var content: TextView
    var key = ""
    var titlee = ""
    var contentt = ""
    fun setText(contentt: String) {
        this.contentt = contentt
        // This works only after init has bound content, which has always run by the time callers
        // can reach the instance.
        content.text = contentt
    }

    init {
        val ta = this.context.obtainStyledAttributes(attrs, R.styleable.SettingPreference)
        val count = ta.indexCount
        for (i in 0 until count) {
            val index = ta.getIndex(i)
            when (index) {
                // As in the switch row, a null attribute string becomes the text "null" because of
                // the appended "".
                0 -> key = ta.getString(index) + ""
                1 -> contentt = ta.getString(index) + ""
                2 -> titlee = ta.getString(index) + ""
                else -> {
                }
            }
        }
        LayoutInflater.from(this.context).inflate(R.layout.preference_text, this, true) as LinearLayout
        title = findViewById(R.id.title)
        content = findViewById(R.id.content)
        title.text = titlee
        content.text = contentt
    }
}
