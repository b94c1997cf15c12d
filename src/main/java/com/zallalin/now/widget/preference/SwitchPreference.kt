/*
 * A settings row with a title, an optional description and a switch whose state is stored in
 * AppSettings under a key. The constructor inflates the layout and reads the key, description and
 * title from the SettingPreference attributes. It then loads the saved boolean for that key into
 * both the checked field and the switch, so the key has to be read before that load. setSwitch
 * writes a new state back under the same key, and clicks on the row go to a ClickDispatcher
 * holding this view.
 */
package com.zallalin.now.widget.preference

import util.ToastUtils
import app.clicks.ClickDispatcher
import hashing.AppSettings
import callback.Callback2
import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.Switch
import android.widget.TextView
import com.zallalin.now.R

class SwitchPreference(context: Context?, attrs: AttributeSet?) : LinearLayout(context!!, attrs) {
    lateinit var title: TextView
    lateinit var content: TextView
    lateinit var switch: Switch
    private var titleText: String = ""
    private var contentText: String = ""
    var key: String = ""
    var listener: Callback2<Boolean>? = null
    @JvmField var checked: Boolean = false
    @JvmField var type: String = ""

    init {
        //inflate the layout and find its views
        val root = LayoutInflater.from(this.context).inflate(R.layout.preference_switch, this, true) as LinearLayout
        title = this.findViewById(R.id.title)
        content = this.findViewById(R.id.content)
        switch = this.findViewById(R.id.switchcompat)

        //get atrr value
        val typedArray = this.context.obtainStyledAttributes(attrs, R.styleable.SettingPreference)
        val count = typedArray.indexCount
        for (i in 0 until count) {
            val attr = typedArray.getIndex(i)
            when (attr) {
                // Attribute index 0 is the key, 1 the description and 2 the title. A null string
                // comes through the template as the text "null".
                0 -> this.key = "${typedArray.getString(attr)}"
                1 -> this.contentText = "${typedArray.getString(attr)}"
                2 -> this.titleText = "${typedArray.getString(attr)}"
                else -> {
                }
            }
        }

        //init view
        title.text = this.titleText
        // The description view is made visible only when there is text; otherwise the layout's own
        // visibility stays.
        if (!TextUtils.isEmpty(this.contentText)) {
            content.text = this.contentText
            content.visibility = View.VISIBLE
        }
        // AppSettings is created on first use so the read below has an instance; setSwitch repeats
        // the same check.
        if (AppSettings.instance == null) {
            AppSettings.instance = AppSettings()
        }
        // A key that has never been saved reads as false.
        checked = AppSettings.getBoolean(key, false)
        switch.isChecked = checked

        //set listener
        this.setOnClickListener(ClickDispatcher(19, this))
    }

   fun setSwitch(bool: Boolean){
       // The field, the switch and the stored value are updated together, so the row and the saved
       // setting stay in step.
       checked = bool
       switch.isChecked = checked
       if (AppSettings.instance == null)
           AppSettings.instance = AppSettings()
       AppSettings.putBoolean(key, checked)
   }

    fun setType(type: String) {
        this.type = type
    }

    fun setSwitchListener(listener: Callback2<Boolean>){
        this.listener = listener
    }
}
