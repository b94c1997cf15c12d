/*
 * Runs on every global layout pass and judges whether the soft keyboard is up by how far the
 * visible window frame falls short of the editor's screen height. With the keyboard up outside
 * freeform mode, it shows the edit menu when the main frame is visible and hides the selection
 * bar. Unless a one-shot flag or search consumes the pass, it then scrolls so a pending menu
 * position or the text cursor sits near mid-screen. With the keyboard down outside freeform mode,
 * it dismisses the editor's dialogs and swaps the bars back. Scroll target, line height and cursor
 * position are written into the caller's Ref holders, and the display Rect is reused on each pass.
 */
package com.zallalin.now.modules.edit

import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver
import android.widget.LinearLayout
import kotlin.jvm.internal.Ref

internal class KeyboardLayoutListener(private val rootView:View,private val displayFrame:Rect,private val editor:NoteEditActivity,private val scrollTarget:Ref.IntRef,private val offset:Int,private val lineHeightRef:Ref.IntRef,private val cursorY:Ref.IntRef) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        rootView.getWindowVisibleDisplayFrame(displayFrame)
        // The first pass with previewEnabled set records the bottom gap once as bottomOffset and
        // clears the flag.
        if (editor.previewEnabled) {
            editor.previewEnabled = false
            editor.bottomOffset = editor.screenHeight - displayFrame.bottom
        }
        // For example, a screenHeight of 2400 with a frame bottom of 1500 gives 900, which takes
        // the keyboard branch.
        editor.contentHeight = editor.screenHeight - displayFrame.bottom
        // more than 200px hidden at the bottom is treated as the soft keyboard being shown
        if (editor.contentHeight > 200) {
            if (!editor.freeformMode) {
                // saveOnExit is consumed here: the overlay is sized to the keyboard height and no
                // scrolling happens on this pass.
                if (editor.saveOnExit) {
                    editor.saveOnExit = false
                    val params = editor.binding.overlayView.layoutParams as LinearLayout.LayoutParams
                    params.height = editor.contentHeight
                    editor.binding.overlayView.layoutParams = params
                    return
                }
                // Visibility 0 is VISIBLE and 4 is INVISIBLE.
                if (editor.binding.mainFrame.visibility == 0) {
                    editor.binding.editMenu.visibility = 0
                }
                editor.binding.selectionBar.visibility = 4
            }
            if (editor.stopped) {
                editor.stopped = false
                return
            }
            if (editor.searchShown) {
                return
            }
            // A menu position past the visible height is scrolled to half a screen up, shifted by
            // offset. With menuState 1800, frame height 1500, screenHeight 2400 and offset 100,
            // the target is 1800 - 1200 + 100 = 700. Positive values that fit are only cleared,
            // and negative ones reach the final return untouched.
            if (editor.menuState > displayFrame.height()) {
                scrollTarget.element = editor.menuState - editor.screenHeight / 2 + offset
                editor.binding.scrollContainer.animateScrollTo(0, scrollTarget.element, 1000, false)
                editor.menuState = 0
                return
            }
            if (editor.menuState > 0) {
                editor.menuState = 0
                return
            }
            if (editor.menuState == 0) {
                lineHeightRef.element = editor.binding.searchInput.lineHeight
                val emptyBottom = editor.binding.emptyState.bottom
                val layout = editor.binding.searchInput.layout
                // Without a text layout, the cursor is taken as the bottom of emptyState.
                // Otherwise the bounds height of the text before the cursor and the top of the
                // cursor's line are added.
                val extraPadding = if (layout == null) {
                    0
                } else {
                    val lineIndex = layout.getLineForOffset(editor.binding.searchInput.selectionStart)
                    val substring = editor.binding.searchInput.text.subSequence(0, editor.binding.searchInput.selectionStart).toString()
                    val paint = editor.binding.searchInput.paint
                    val bounds = Rect()
                    paint.getTextBounds(substring, 0, substring.length, bounds)
                    bounds.height() + layout.getLineTop(lineIndex)
                }
                cursorY.element = emptyBottom + extraPadding - editor.binding.scrollContainer.scrollY
                // Scrolls when the cursor plus offset lies more than one line height past the
                // visible height, or when it is above the first line height. For example, cursorY
                // 1700, frame height 1500, offset 100 and line height 60 give 300 > 60, so the
                // target is 1700 - 1200 + 100 = 600. A cursorY of 800 causes no scroll.
                if (cursorY.element - displayFrame.height() + offset > lineHeightRef.element) {
                    scrollTarget.element = cursorY.element - editor.screenHeight / 2 + offset
                } else {
                    if (cursorY.element >= lineHeightRef.element) {
                        return
                    }
                    scrollTarget.element = cursorY.element - editor.screenHeight / 2 + offset
                }
                editor.binding.scrollContainer.animateScrollTo(0, scrollTarget.element, 1000, false)
                return
            }
            return
        }
        if (!editor.freeformMode) {
            // The popup is dismissed only while its dialog is showing; mdMenuDialog is dismissed
            // whenever it is non-null.
            if (editor.popupDialog?.mDialog?.isShowing == true) {
                editor.popupDialog?.dismissInternal(false, false)
            }
            editor.mdMenuDialog?.dismissInternal(false, false)
            editor.binding.editMenu.visibility = 4
            editor.binding.selectionBar.visibility = 0
        }
    }

}
