/*
 * A settings row that shows a title, an optional second line and a switch bound to a boolean saved
 * in PreferenceStore under key. On creation it reads key, content and title from the
 * SettingPreference attributes, inflates preference_switch into itself, then loads the saved value
 * (false if none) into the switch. Tapping the row flips the value through setSwitch, which
 * updates the switch and saves it. The listener is then told the new value.
 */
package com.zallalin.now.weight.preference

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import callback.ValueCallback

import com.zallalin.now.R

import store.PreferenceStore

/**
 * @Description:自定义单选项
 */
class SwitchPreference(
    context: Context?,
    attrs: AttributeSet?,
) : LinearLayout(context!!, attrs) {

    companion object{
        const val DEFAULT_INDEX = 0
    }

    lateinit var title: TextView

    lateinit var content: TextView

    lateinit var switch: Switch

    /**
     * Called on each tap with the new checked state; when null, a tap only toggles and saves.
     */
    var listener: ValueCallback<Boolean>? = null

    var key: String = ""

    var titlee: String = ""

    var contentt: String = ""

    private var summary: String = ""

    private var checked: Boolean = false

    init {
        // Each attribute is matched by its index in SettingPreference: DEFAULT_INDEX, index + 1
        // and index + 2 give key, content and title. A missing string becomes the text "null"
        // through the template.
        this.context.obtainStyledAttributes(attrs, R.styleable.SettingPreference).run {
            repeat(indexCount) {
                DEFAULT_INDEX.let { index ->
                    val value = getIndex(it)
                    when (value) {
                        index -> key = "${getString(value)}"
                        index + 1 -> contentt = "${getString(value)}"
                        index + 2 -> titlee = "${getString(value)}"
                    }
                }
            }
        }
        // With attachToRoot true the layout becomes this view's children, so findViewById on this
        // view finds the title, content and switch.
        LayoutInflater.from(this.context).inflate(R.layout.preference_switch, this, true).let {
            it as LinearLayout
            title = findViewById(R.id.title)
            content = findViewById(R.id.content)
            switch = findViewById(R.id.switchcompat)
        }
        title.text = titlee
        if (TextUtils.isEmpty(contentt).not()) {
            content.text = contentt
            content.visibility = View.VISIBLE
        }
        // This runs after the attributes are parsed so key is set; with no saved entry the switch
        // starts off.
        checked = PreferenceStore.getInstance().getBoolean(key, false)
        switch.setChecked(checked)
        setOnClickListener {
            // setSwitch runs first, so the listener gets a value that is already saved.
            setSwitch(checked.not())
            listener?.onValue(checked)
        }
    }

    //方法内修改一定要手动同步进行数据存储
    fun setSwitch(check: Boolean) {
        checked = check
        switch.setChecked(checked)
        PreferenceStore.getInstance().putBoolean(key, checked)
    }

    fun setSwitchListener(listener: ValueCallback<Boolean>) {
        this.listener = listener
    }
}
