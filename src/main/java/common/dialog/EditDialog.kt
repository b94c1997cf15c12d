/*
 * Dialog that shows shared text for editing and reports exactly one NoteBean to listener, however
 * it closes. createBinding fills the fields and radio buttons from the constructor values and
 * tracks the chosen type in checkedType. Both buttons and the dismiss hook go through report,
 * whose reported flag keeps later calls silent. url must be set before the view is created if it
 * is to appear in the content box.
 */
package common.dialog

import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.viewbinding.ViewBinding
import app.base.BaseDialog
import callback.Callback2
import com.zallalin.now.R
import com.zallalin.now.bean.NoteBean
import hashing.AppSettings

/**
 * Written for ShareRecActivity (its V2 "save shared text" dialog was missing): shows the title and
 * content, lets the user pick text / Markdown / link / idea, and reports a NoteBean to [listener]:
 * collectId 0 = cancelled, 1 = save the title as an idea, anything else = a note for the folder the
 * home page last selected ("select_type_id"). type: 0 text, 1 markdown, 2 link, 3 text, 4 idea.
 */
class EditDialog(var title: String, var content: String, var type: Int, val listener: Callback2<Any?>) : BaseDialog() {
    /**
     * Types 3 and 4 start as 0 here, even when the idea button is checked.
     */
    var checkedType = if (type == 1 || type == 2) type else 0
    private var url = ""
    private var reported = false
    private var binding: Binding? = null

    class Binding(private val rootView: View) : ViewBinding {
        val etTitle: EditText = rootView.findViewById(R.id.et_title)
        val etContent: EditText = rootView.findViewById(R.id.et_content)
        val ivLock: ImageView = rootView.findViewById(R.id.iv_lock)
        val typeGroup: RadioGroup = rootView.findViewById(R.id.type_group)
        val rbText: RadioButton = rootView.findViewById(R.id.rb_text)
        val rbMarkdown: RadioButton = rootView.findViewById(R.id.rb_markdown)
        val rbLink: RadioButton = rootView.findViewById(R.id.rb_link)
        val rbIdea: RadioButton = rootView.findViewById(R.id.rb_idea)
        val btnCancel: View = rootView.findViewById(R.id.btn_cancel)
        val btnConfirm: View = rootView.findViewById(R.id.btn_confirm)
        override fun getRoot(): View = rootView
    }

    /**
     * Throws until createBinding has run.
     */
    fun getBinding(): Binding = binding!!

    fun getUrl(): String = url

    fun setUrl(u: String) {
        url = u
    }

    override fun createBinding(): ViewBinding {
        val b = Binding(LayoutInflater.from(requireContext()).inflate(R.layout.dialog_edit_share, null))
        binding = b
        b.etTitle.setText(title)
        // url is read once here; a later setUrl or updateUrl only changes what getUrl returns.
        b.etContent.setText(if (type == 2 && url.isNotEmpty()) url else content)
        when (type) {
            1 -> b.rbMarkdown.isChecked = true
            2 -> b.rbLink.isChecked = true
            4 -> b.rbIdea.isChecked = true
            else -> b.rbText.isChecked = true
        }
        // The listener is installed after the initial check, so the initial selection leaves
        // checkedType alone; picking idea or text later sets it to 0.
        b.typeGroup.setOnCheckedChangeListener { _, id ->
            checkedType = when (id) {
                R.id.rb_markdown -> 1
                R.id.rb_link -> 2
                else -> 0
            }
        }
        b.btnCancel.setOnClickListener { report(0); dismiss() }
        // report runs before dismiss, so this result wins over the cancel that onDismissed sends;
        // when idea is not checked, the id is the current time in milliseconds cut to an Int.
        b.btnConfirm.setOnClickListener { report(if (b.rbIdea.isChecked) 1 else System.currentTimeMillis().toInt()); dismiss() }
        return b
    }

    fun updateView() {
        binding?.ivLock?.visibility = View.VISIBLE
    }

    fun updateUrl(u: String) {
        url = u
    }

    private fun report(collectId: Int) {
        if (reported) return
        reported = true
        val b = binding
        val now = System.currentTimeMillis()
        val text = b?.etContent?.text?.toString() ?: content
        // An empty title box falls back to the constructor title.
        val name = b?.etTitle?.text?.toString()?.ifEmpty { null } ?: title
        val typeId = AppSettings.getInstance().getInt("select_type_id", 1)
        // For an idea, the content text takes the title's place in the second argument, and a link
        // repeats the text in the last argument.
        listener.onResult(
            NoteBean(collectId, if (collectId == 1) text else name, text, "", now, now, 0, typeId,
                checkedType, false, false, now, if (checkedType == 2) text else "")
        )
    }

    override fun onDismissed() {
        report(0)
    }
}
