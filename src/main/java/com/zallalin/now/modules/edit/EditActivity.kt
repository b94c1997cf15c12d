package com.zallalin.now.modules.edit

import android.app.AlertDialog
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import app.common.MarkdownUtils
import app.edit.NoteEditClickListener
import com.zallalin.now.R
import com.zallalin.now.bean.TypeBean
import com.zallalin.now.db.AppDataBase

/**
 * The text and Markdown editor. Opened with "tipId" and "action" for a new note, or with "bean"
 * (a KNoteBean) to edit one.
 */
class EditActivity : BaseEditActivity() {

    override fun initStatusBar() {
        val clicks = NoteEditClickListener(this, 0)
        contentBinding.backButton.setOnClickListener(clicks)
        contentBinding.previewButton.setOnClickListener(clicks)
        contentBinding.searchButton.setOnClickListener(clicks)
        contentBinding.replaceButton.setOnClickListener(clicks)
        replaceBinding.closeButton.setOnClickListener(clicks)
        replaceBinding.replaceAllButton.setOnClickListener(clicks)
        searchBinding.closeButton.setOnClickListener(clicks)
        contentBinding.typeLayout.setOnClickListener(NoteEditClickListener(this, 1))
        searchBinding.searchInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable) {
                val count = if (s.isEmpty()) 0 else MarkdownUtils.MarkdownParser.countOccurrences(contentBinding.contentInput.text.toString(), s.toString())
                searchBinding.countText.text = if (count > 0) "1/$count" else "0/0"
            }
        })
    }

    fun onClick(view: View) {
        when (view.id) {
            R.id.edit_back -> onBackPressed()
            R.id.edit_preview -> {
                if (previewMode) initMenu() else initEditor()
                contentBinding.previewButton.setText(if (previewMode) R.string.edit_edit else R.string.edit_preview)
            }
            R.id.edit_search -> {
                searchShowing = true
                searchBinding.searchLayout.visibility = View.VISIBLE
            }
            R.id.edit_replace -> {
                searchShowing = true
                replaceBinding.root.visibility = View.VISIBLE
            }
            R.id.search_bar_close -> {
                searchBinding.searchInput.setText("")
                searchBinding.searchLayout.visibility = View.GONE
            }
            R.id.replace_bar_close -> replaceBinding.root.visibility = View.GONE
            R.id.replace_bar_all -> {
                val keyword = replaceBinding.searchInput.text.toString()
                if (keyword.isNotEmpty()) {
                    val content = contentBinding.contentInput.text.toString()
                    val count = MarkdownUtils.MarkdownParser.countOccurrences(content, keyword)
                    contentBinding.contentInput.setText(content.replace(keyword, replaceBinding.replaceInput.text.toString()))
                    replaceBinding.countText.text = "0/$count"
                }
            }
        }
    }

    /** Lets the user move the note to another folder. */
    fun showTypePicker() {
        @Suppress("UNCHECKED_CAST")
        val types = AppDataBase.getInstance().typeDao().getVisibleTypes() as ArrayList<TypeBean>
        AlertDialog.Builder(this)
            .setTitle(R.string.edit_pick_folder)
            .setItems(types.map { it.typeName }.toTypedArray()) { _, which ->
                val type = types[which]
                typeId = type.typeId
                showType(type.typeName, type.colorId)
            }
            .show()
    }
}
