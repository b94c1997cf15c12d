/*
 * When a book is picked, this resets the insert dialog's paging, keyword and search text, then
 * reloads the type list with that book's types from the type DAO. It also empties the note list,
 * so notes from the previous type are not left on screen. The lists and adapters are the ones
 * built in InsertArticleDialog.createBinding.
 */
package app.chat

import app.adapter.ArticleNoteAdapter
import app.adapter.TypeBeanAdapter
import app.binding.SearchListBinding
import callback.Callback2
import com.zallalin.now.bean.BookBean
import com.zallalin.now.bean.KNoteBean
import com.zallalin.now.bean.TypeBean

class BookSelectListener(
    val dialog: InsertArticleDialog,
    val binding: SearchListBinding,
    val types: ArrayList<TypeBean>,
    val typeAdapter: TypeBeanAdapter,
    val collects: ArrayList<KNoteBean>,
    val noteAdapter: ArticleNoteAdapter
) : Callback2<BookBean> {
    override fun onResult(bean: BookBean) {
        // 重置分页
        dialog.nextOffset = InsertArticleDialog.DEFAULT_INDEX
        dialog.searchKeyword = ""
        binding.search.setText("")

        types.clear()
        types.addAll(dialog.typeDao.getTypesByBook(bean.bookId) as ArrayList<TypeBean>)
        typeAdapter.notifyDataSetChanged()
        // Notes stay empty here, not reloaded, until a type is picked through TypeSelectListener.
        collects.clear()
        noteAdapter.notifyDataSetChanged()
    }
}
