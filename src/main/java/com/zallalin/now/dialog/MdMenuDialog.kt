/*
 * Configures and returns a menu sheet without showing it, so the caller shows it. The file
 * annotation makes Java call the function through the class MdMenuDialogs.
 */
@file:JvmName("MdMenuDialogs")

package com.zallalin.now.dialog

import app.chat.InputMenuDialog
import callback.Callback2
import com.zallalin.now.adapter.ValueItemCallback

/**
 * The V2 editor's full Markdown menu: the app's menu sheet (InputMenuDialog) with the Markdown
 * group of actions; a picked action's id goes to the callback (the sheet then closes). style 1
 * draws the icons white (for dark pages), other styles black.
 */
fun MdMenuDialog(style: Int, callback: ValueItemCallback): InputMenuDialog {
    val menu = InputMenuDialog()
    menu.groupIndex = 1
    menu.multiSelect = style == 1
    menu.listener = Callback2 { id -> callback.onCallback(id) }
    return menu
}
