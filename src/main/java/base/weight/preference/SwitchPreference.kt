/*
 * Builds a settings row whose on/off state is kept in AppPrefs under a key read from XML
 * attributes. The init block reads the key, summary and title from the PreferenceAttrs attributes,
 * inflates the row layout into itself and loads the saved boolean into the switch widget. A click
 * anywhere on the row computes the opposite of the widget's current state, reports it to the
 * listener first and then hands it to setSwitch, which updates the field, the widget and the
 * stored value together.
 */
package base.weight.preference

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import callback.ValueCallback
import com.zallalin.now.R
import prefs.AppPrefs
import styleable.StyleableIds

class SwitchPreference(context: Context?, attrs: AttributeSet?) : LinearLayout(context!!, attrs) {
    lateinit var title: TextView
    lateinit var content: TextView
    lateinit var switch: Switch

    var key: String = ""
    private var topic: String = ""
    private var details: String = ""
    private var type: String = ""
    private var isChecked: Boolean = false

    var listener: ValueCallback<Boolean>? = null

    init {
        val typedArray = this.context.obtainStyledAttributes(attrs, StyleableIds.PreferenceAttrs)
        val indexCount = typedArray.indexCount
        for (i in 0 until indexCount) {
            // The attribute index is turned into a string so it can be matched against "0", "1"
            // and "2"; for example, index 2 fills topic, which later becomes the title text.
            val type = typedArray.getIndex(i).toString()
            when (type) {
                "0" -> {
                    this.key = typedArray.getString(typedArray.getIndex(i)).toString()
                }

                "1" -> {
                    this.details = typedArray.getString(typedArray.getIndex(i)).toString()
                }

                "2" -> {
                    this.topic = typedArray.getString(typedArray.getIndex(i)).toString()
                }

            }
        }

        val inflater = LayoutInflater.from(this.context)
        val view = inflater.inflate(R.layout.preference_switch, this, true) as LinearLayout

        title = findViewById(R.id.title)
        content = findViewById(R.id.content)
        switch = findViewById(R.id.switchcompat)

        title.setText(topic)
        if (!TextUtils.isEmpty(details)) {
            content.setText(details)
            content.setVisibility(View.VISIBLE)
        }

        // This read needs key to have been filled by the attribute loop above, and it yields false
        // when nothing has been stored under that key.
        isChecked = AppPrefs.getBoolean(key, false)
        switch.setChecked(isChecked)

        // Toggle the stored state and notify the listener
        setOnClickListener {
            isChecked = !switch.isChecked
            if (listener != null) {
                listener!!.onCallback(isChecked)
            }
            setSwitch(isChecked)
        }
    }

    /**
     * Updates the field, the widget and AppPrefs under key, so every call persists the value,
     * whether it comes from the click handler or from outside.
     */
    fun setSwitch(isOpen: Boolean) {
        this.isChecked = isOpen
        switch.setChecked(isChecked)
        AppPrefs.putBoolean(key, isChecked)
    }

    fun setType(type: String) {
        this.type = type
    }

    fun setSwitchListener(listener: ValueCallback<Boolean>) {
        this.listener = listener
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
