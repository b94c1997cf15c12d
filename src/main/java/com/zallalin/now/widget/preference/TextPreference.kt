/*
 * A settings row that shows a title and a content text, both read from the SettingPreference
 * attributes at construction and changeable later. Each setter updates its field and its TextView
 * together.
 */
package com.zallalin.now.widget.preference

import util.ToastUtils
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import com.zallalin.now.R

class TextPreference(context: Context?, attrs: AttributeSet?) : LinearLayout(context!!, attrs) {

    private lateinit var tvTitle: TextView
    private lateinit var tvContent: TextView
    var title: String = ""
    var contentt: String = ""
    var key: String= ""
    init {
        //inflate the layout and find its views
        val root = LayoutInflater.from(this.context).inflate(R.layout.preference_text, this, true) as LinearLayout
        tvTitle = this.findViewById(R.id.title)
        tvContent = this.findViewById(R.id.content)

        //get atrr value
        val typedArray = this.context.obtainStyledAttributes(attrs, R.styleable.SettingPreference)
        val count = typedArray.indexCount
        for (i in 0 until count){
            val attr = typedArray.getIndex(i)
            when(attr){
                // Same index mapping as the switch row: 0 is the key, 1 the content and 2 the
                // title. Other indices are ignored, and a null string becomes the text "null".
                0 -> this.key = "${typedArray.getString(attr)}"
                1 -> this.contentt = "${typedArray.getString(attr)}"
                2 -> this.title = "${typedArray.getString(attr)}"
            }
        }

        //init view
        tvTitle.text = this.title
        tvContent.text = this.contentt
    }

    /**
     * Keeps the field and the shown text in sync.
     */
    fun setContent(contentt: String){
        this.contentt = contentt
        tvContent.text = contentt
    }

    fun setTopic(title: String){
        this.title = title
        tvTitle.text = title
    }

}
