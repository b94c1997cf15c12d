/*
 * A settings row that shows a title and one line of text, both read from the SettingPreference
 * attributes when inflated from preference_text. setText later replaces the shown text.
 */
package com.zallalin.now.weight.preference

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView

import com.zallalin.now.R

/**
 * @Description:文本单行参数偏好
 */
class TextPreference(context: Context?, attrs: AttributeSet?) :
    LinearLayout(context!!, attrs) {

    private lateinit var title: TextView

    private lateinit var content: TextView

    var key: String = ""

    var titlee: String = ""

    var contentt: String = ""

    init {

        this.context.obtainStyledAttributes(attrs, R.styleable.SettingPreference).run {
            repeat(indexCount) {
                // 属性下标：0 为 key，1 为内容，2 为标题
                val value = getIndex(it)
                when (value) {
                    0 -> key = "${getString(value)}"
                    1 -> contentt = "${getString(value)}"
                    2 -> titlee = "${getString(value)}"
                }
            }
        }
        // Attaching to this view lets findViewById here find the inflated title and content views.
        LayoutInflater.from(this.context).inflate(R.layout.preference_text, this, true).let {
            it as LinearLayout
            title = findViewById(R.id.title)
            content = findViewById(R.id.content)
        }
        title.text = titlee
        content.text = contentt
    }


    /**
     * Updates both the field and the view so contentt always matches the text on screen.
     */
    fun setText(contentt: String){
        this.contentt = contentt
        content.text = contentt
    }
}
