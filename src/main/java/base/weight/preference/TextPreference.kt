/*
 * Builds a settings row showing a title and a text line, both read from XML attributes and
 * changeable later. The init block reads key, content and title from the PreferenceAttrs
 * attributes, inflates the row layout into itself and copies the two strings into their text
 * views. The two setters then keep each field and its view in step.
 */
package base.weight.preference

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import com.zallalin.now.R
import styleable.StyleableIds

class TextPreference(context: Context?, attrs: AttributeSet?) : LinearLayout(context!!, attrs) {

    private lateinit var tvTitle: TextView
    private lateinit var tvContent: TextView

    var key: String = ""
    var title: String = ""
    var contentt: String = ""

    init {
        val typedArray = this.context.obtainStyledAttributes(attrs, StyleableIds.PreferenceAttrs)
        val indexCount = typedArray.indexCount
        for (i in 0 until indexCount) {
            // The index is matched as an Int here, using the same mapping as the switch row: 0 is
            // the key, 1 the content line and 2 the title.
            when (typedArray.getIndex(i)) {
                0 -> {
                    this.key = typedArray.getString(typedArray.getIndex(i)).toString()
                }

                1 -> {
                    this.contentt = typedArray.getString(typedArray.getIndex(i)).toString()
                }

                2 -> {
                    this.title = typedArray.getString(typedArray.getIndex(i)).toString()
                }
            }
        }

        val inflater = LayoutInflater.from(this.context)
        val view = inflater.inflate(R.layout.preference_text, this, true) as LinearLayout

        tvTitle = view.findViewById(R.id.title)
        tvContent = view.findViewById(R.id.content)

        tvTitle.setText(title)
        tvContent.setText(contentt)
    }


    fun setTopic(title: String) {
        this.title = title
        tvTitle.text = title
    }

    fun setContent(contentt: String) {
        this.contentt = contentt
        tvContent.text = contentt
    }
}
