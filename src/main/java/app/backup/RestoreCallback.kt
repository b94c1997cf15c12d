package app.backup

import callback.Callback2

/** What a restore list dialog hands the picked entry to (the selected name). */
typealias RestoreCallback = Callback2<Any?>
