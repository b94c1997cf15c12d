/*
 * Reads the field's text when the button is pressed, not when the listener is made, and passes it
 * to callback whatever which is.
 */
package app.main.core.edit.action

import android.content.DialogInterface
import android.widget.EditText
import callback.Callback2

/**
 * Positive button of a one-field dialog: hands the field's text to [callback] when pressed.
 */
class SaveClickListener(private val callback: Callback2<String>, private val field: EditText) :
    DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        callback.onResult(field.text.toString())
    }
}
