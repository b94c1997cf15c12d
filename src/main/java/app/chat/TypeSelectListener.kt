/*
 * When a type is picked, this resets the insert dialog's paging, keyword and search text. It
 * stores the type id in the shared Ref.IntRef, so the scroll and search listeners follow the new
 * type. It then replaces the note list with that type's notes, minus the one matching
 * selectedCollectId.
 */
package app.chat

import app.adapter.ArticleNoteAdapter
import app.binding.SearchListBinding
import callback.Callback2
import com.zallalin.now.bean.KNoteBean
import com.zallalin.now.bean.TypeBean
import kotlin.jvm.internal.Ref

class TypeSelectListener(
    val noteSelectListener: ArticleNoteAdapter,
    val binding: SearchListBinding,
    val dialog: InsertArticleDialog,
    val collects: ArrayList<KNoteBean>,
    val selectedTypeId: Ref.IntRef,
) : Callback2<TypeBean> {
    override fun onResult(bean: TypeBean) {
        // 重置分页
        dialog.nextOffset = InsertArticleDialog.DEFAULT_INDEX
        dialog.searchKeyword = ""
        binding.search.setText("")

        selectedTypeId.element = bean.typeId
        collects.clear()
        collects.addAll(dialog.noteDao.getNotesByType(selectedTypeId.element) as ArrayList<KNoteBean>)
        collects.removeIf { it.collectId == dialog.selectedCollectId }
        // This follows refreshNotes' empty-keyword branch, except the adapter's keyword is left as
        // it was.
        noteSelectListener.notifyDataSetChanged()
    }
}
