/*
 * Runs one HTTP action of an AndServer-style local web server, chosen by a route index fixed when
 * the handler is built. Every branch of handle starts with the same request preamble: it reads the
 * context and converter attributes, reads the body when the method allows one, and resolves path
 * variables. Indices 0 to 2 return forwards to bundled HTML pages. The other branches read query
 * parameters, rejecting missing ones with MissingParamException and unparsable ones with
 * ParamParseException, then call DAOs on the target and return data or "Success" with the flag
 * true.
 */
package app.handler

import android.content.Context
import android.text.TextUtils
import android.util.Base64
import org.greenrobot.eventbus.EventBus as MessageBus
import com.zallalin.now.bean.BookBean
import com.zallalin.now.bean.KNoteBean
import com.zallalin.now.bean.MessBean
import com.zallalin.now.bean.NoteBean
import com.zallalin.now.db.AppDataBase
import com.yanzhenjie.andserver.framework.MessageConverter
import com.yanzhenjie.andserver.error.ParamMissingException as MissingParamException
import com.yanzhenjie.andserver.error.ParamValidateException as ParamParseException
import com.yanzhenjie.andserver.http.multipart.MultipartRequest as ExtendedRequest
import handler.ActionHandler
import com.yanzhenjie.andserver.http.HttpRequest
import result.ActionResult
import routing.RouteKey as RouteContext
import java.io.UnsupportedEncodingException
import java.net.URLDecoder
import java.nio.charset.StandardCharsets

/**
 * routeIndex is the only thing that decides which branch runs. target must be an AppController for
 * indices 0 to 2 and an AppRepositories for every other index, or the cast in that branch throws
 * ClassCastException.
 */
class RouteHandler2(val target: Any, context: RouteContext, val routeIndex: Int) : ActionHandler(target, context) {
    @Throws(UnsupportedEncodingException::class)
    override fun handle(request: HttpRequest): ActionResult {
        // Indices 0 to 7 have their own branches; any other value, including a negative one, falls
        // through to the else branch.
        when (routeIndex) {
            0 -> {
                // The safe-typed cast yields null when the attribute is absent, but throws
                // ClassCastException if something other than a Context is stored under this key.
                request.getAttribute("android.context") as Context?
                val uri = request.path
                val method = request.getMethod()
                val additional2 = request.getAttribute("http.message.converter")
                if (additional2 != null && additional2 is MessageConverter) {
                    val converter = additional2
                }
                if (request is ExtendedRequest) {
                    val extendedRequest = request
                }
                // The body is read only for methods whose allowBody() is true, so GET-style
                // requests never touch the body.
                if (method.allowBody()) {
                    request.getBody()
                }
                getPathVariable(uri)
                // This cast is only a type check on target; it throws ClassCastException before
                // any response is built if the handler was wired to the wrong object.
                target as AppController
                // The string uses the forward: prefix to serve the bundled page, and the flag is
                // false, unlike the data branches, which all pass true.
                return ActionResult("forward:/app/index.html", false)
            }

            1 -> {
                request.getAttribute("android.context") as Context?
                val uri = request.path
                val method = request.getMethod()
                val additional2 = request.getAttribute("http.message.converter")
                if (additional2 != null && additional2 is MessageConverter) {
                    val converter = additional2
                }
                if (request is ExtendedRequest) {
                    val extendedRequest = request
                }
                if (method.allowBody()) {
                    request.getBody()
                }
                getPathVariable(uri)
                target as AppController
                return ActionResult("forward:/app/outline_add.html", false)
            }

            2 -> {
                request.getAttribute("android.context") as Context?
                val uri = request.path
                val method = request.getMethod()
                val additional2 = request.getAttribute("http.message.converter")
                if (additional2 != null && additional2 is MessageConverter) {
                    val converter = additional2
                }
                if (request is ExtendedRequest) {
                    val extendedRequest = request
                }
                if (method.allowBody()) {
                    request.getBody()
                }
                getPathVariable(uri)
                target as AppController
                return ActionResult("forward:/app/time.html", false)
            }

            3 -> {
                request.getAttribute("android.context") as Context?
                val uri = request.path
                val method = request.getMethod()
                val additional2 = request.getAttribute("http.message.converter")
                if (additional2 != null && additional2 is MessageConverter) {
                    val converter = additional2
                }
                if (request is ExtendedRequest) {
                    val extendedRequest = request
                }
                if (method.allowBody()) {
                    request.getBody()
                }
                getPathVariable(uri)
                // TextUtils.isEmpty is true for both null and "", so an absent parameter and a
                // blank one are each reported as missing by name.
                var nextIntentParam = request.getParameter("bookName")
                if (TextUtils.isEmpty(nextIntentParam)) throw MissingParamException("bookName")
                var nextIntentParam2: String?
                try {
                    // Any throwable raised while converting is wrapped in ParamParseException, so
                    // the caller sees a validation error rather than a raw exception.
                    nextIntentParam2 = nextIntentParam.toString()
                } catch (e: Throwable) {
                    throw ParamParseException(e)
                }

                val bookDao = (target as AppRepositories).settingsDao
                // The as-cast to ArrayList throws ClassCastException if the DAO returns some other
                // List implementation.
                val books = bookDao.getAll() as ArrayList<BookBean>
                // the new book takes the next id after the highest one in use
                var maxId = 0
                for (bean in books) {
                    // Uses >= so ties do not change the result. For example, ids 3, 7 and 5 give
                    // maxId 7 and newId 8, and an empty table gives maxId 0 and newId 1.
                    if (bean.bookId >= maxId) {
                        maxId = bean.bookId
                    }
                }
                val newId = maxId + 1
                // Order comes from the last element in list order, not the largest order. A last
                // book with order 4 gives 5, and an empty list gives 0.
                val order = if (books.size > 0) books[books.size - 1].order + 1 else 0
                bookDao.insert(BookBean(newId, 0, order, nextIntentParam2!!))
                return ActionResult("Success", true)
            }

            4 -> {
                request.getAttribute("android.context") as Context?
                val uri = request.path
                val method = request.getMethod()
                val additional2 = request.getAttribute("http.message.converter")
                if (additional2 != null && additional2 is MessageConverter) {
                    val converter = additional2
                }
                if (request is ExtendedRequest) {
                    val extendedRequest = request
                }
                if (method.allowBody()) {
                    request.getBody()
                }
                getPathVariable(uri)
                var nextIntentParam = request.getParameter("bookId")
                if (TextUtils.isEmpty(nextIntentParam)) throw MissingParamException("bookId")
                var bookId: Int?
                try {
                    // toInt throws NumberFormatException for text such as "abc" or for values
                    // outside the Int range, and the catch turns that into ParamParseException.
                    bookId = nextIntentParam.toString().toInt()
                } catch (e: Throwable) {
                    throw ParamParseException(e)
                }

                // The same variable is reused for each parameter, so parameters are checked in
                // source order and the first missing one is the one reported.
                nextIntentParam = request.getParameter("pageIndex")
                if (TextUtils.isEmpty(nextIntentParam)) throw MissingParamException("pageIndex")
                var pageIndex: Int?
                try {
                    pageIndex = nextIntentParam.toString().toInt()
                } catch (e: Throwable) {
                    throw ParamParseException(e)
                }

                val repositories = target as AppRepositories
                // These !! are reached only after both try blocks either assigned a value or
                // threw, so they cannot fail here.
                val id = bookId!!
                val page = pageIndex!!
                val notes = ArrayList<KNoteBean>()
                val noteDao = repositories.dao
                // only the first page also carries the top notes
                if (page == 0) {
                    // On page 0 the top notes are added first, so they lead the returned list
                    // ahead of the paged notes.
                    val topNotes = noteDao.getTopNotesByBook(id) as ArrayList<KNoteBean>
                    notes.addAll(topNotes)
                }
                // then page `page` of the book's unpinned notes, 50 to a page
                val bookNotes = AppDataBase.getInstance().noteQuery.getNotesByBookPage(page * 50, id) as ArrayList<KNoteBean>
                notes.addAll(bookNotes)
                return ActionResult(notes, true)
            }

            5 -> {
                request.getAttribute("android.context") as Context?
                val uri = request.path
                val method = request.getMethod()
                val additional2 = request.getAttribute("http.message.converter")
                if (additional2 != null && additional2 is MessageConverter) {
                    val converter = additional2
                }
                if (request is ExtendedRequest) {
                    val extendedRequest = request
                }
                if (method.allowBody()) {
                    request.getBody()
                }
                getPathVariable(uri)
                var nextIntentParam = request.getParameter("typeId")
                if (TextUtils.isEmpty(nextIntentParam)) throw MissingParamException("typeId")
                var typeId: Int?
                try {
                    typeId = nextIntentParam.toString().toInt()
                } catch (e: Throwable) {
                    throw ParamParseException(e)
                }

                val repositories = target as AppRepositories
                val id = typeId!!
                // The type's notes are moved to trash, stamped with the current millisecond time,
                // before the type row itself is deleted.
                repositories.dao.moveTypeToTrash(id, System.currentTimeMillis())
                repositories.repository.deleteType(id)
                return ActionResult("Success", true)
            }

            6 -> {
                request.getAttribute("android.context") as Context?
                val uri = request.path
                val method = request.getMethod()
                val additional2 = request.getAttribute("http.message.converter")
                if (additional2 != null && additional2 is MessageConverter) {
                    val converter = additional2
                }
                if (request is ExtendedRequest) {
                    val extendedRequest = request
                }
                if (method.allowBody()) {
                    request.getBody()
                }
                getPathVariable(uri)
                // The DAO result is cast to ArrayList<Long> and returned directly as the response
                // data, with no parameters read.
                val ids = (target as AppRepositories).dao.getEditTimes() as ArrayList<Long>
                return ActionResult(ids, true)
            }

            7 -> {
                request.getAttribute("android.context") as Context?
                val uri = request.path
                val method = request.getMethod()
                val additional2 = request.getAttribute("http.message.converter")
                if (additional2 != null && additional2 is MessageConverter) {
                    val converter = additional2
                }
                if (request is ExtendedRequest) {
                    val extendedRequest = request
                }
                if (method.allowBody()) {
                    request.getBody()
                }
                getPathVariable(uri)
                // All five parameters are required, so an empty tags or content value is rejected
                // as missing even though the note could hold it.
                var nextIntentParam = request.getParameter("action")
                if (TextUtils.isEmpty(nextIntentParam)) throw MissingParamException("action")
                var action: Int?
                try {
                    action = nextIntentParam.toString().toInt()
                } catch (e: Throwable) {
                    throw ParamParseException(e)
                }

                nextIntentParam = request.getParameter("type")
                if (TextUtils.isEmpty(nextIntentParam)) throw MissingParamException("type")
                var type: Int?
                try {
                    type = nextIntentParam.toString().toInt()
                } catch (e: Throwable) {
                    throw ParamParseException(e)
                }

                nextIntentParam = request.getParameter("title")
                if (TextUtils.isEmpty(nextIntentParam)) throw MissingParamException("title")
                var title: String?
                try {
                    title = nextIntentParam.toString()
                } catch (e: Throwable) {
                    throw ParamParseException(e)
                }

                nextIntentParam = request.getParameter("content")
                if (TextUtils.isEmpty(nextIntentParam)) throw MissingParamException("content")
                var content: String?
                try {
                    content = nextIntentParam.toString()
                } catch (e: Throwable) {
                    throw ParamParseException(e)
                }

                nextIntentParam = request.getParameter("tags")
                if (TextUtils.isEmpty(nextIntentParam)) throw MissingParamException("tags")
                var tags: String?
                try {
                    tags = nextIntentParam.toString()
                } catch (e: Throwable) {
                    throw ParamParseException(e)
                }

                val repositories = target as AppRepositories
                val actionValue = action!!
                val typeValue = type!!
                // content arrives Base64 encoded and URL encoded
                val decoded = Base64.decode(content!!.toByteArray(StandardCharsets.UTF_8), Base64.DEFAULT)
                // String(decoded) uses the platform default charset before URL decoding runs on
                // the result.
                val text = URLDecoder.decode(String(decoded), "UTF-8")
                // toInt keeps only the low 32 bits of the millisecond clock, so the id can be
                // negative and is not ordered like the time itself.
                val noteId = System.currentTimeMillis().toInt()
                // The three timestamps come from separate clock reads and can differ by a
                // millisecond.
                val createTime = System.currentTimeMillis()
                val updateTime = System.currentTimeMillis()
                val editTime = System.currentTimeMillis()
                // Arguments are positional: id, title, decoded text, an empty string, create and
                // update times, 0L, type, action, two false flags, edit time and tags.
                val bean = NoteBean(
                    noteId, title!!, text, "", createTime, updateTime, 0L, typeValue,
                    actionValue, false, false, editTime, tags!!
                )
                repositories.dao.insertNote(bean)
                // The event is posted on the default bus only after insertNote returns, so any
                // registered subscriber sees the note already stored.
                MessageBus.getDefault().post(MessBean(0, 0))
                return ActionResult("Success", true)
            }

            else -> {
                request.getAttribute("android.context") as Context?
                val uri = request.path
                val method = request.getMethod()
                val additional2 = request.getAttribute("http.message.converter")
                if (additional2 != null && additional2 is MessageConverter) {
                    val converter = additional2
                }
                if (request is ExtendedRequest) {
                    val extendedRequest = request
                }
                if (method.allowBody()) {
                    request.getBody()
                }
                getPathVariable(uri)
                // The fallback branch requires createtime as a Long and idea as text, then updates
                // the idea content through tagDao using that time as the key; toLong rejects
                // decimals and values outside the Long range.
                var nextIntentParam = request.getParameter("createtime")
                if (TextUtils.isEmpty(nextIntentParam)) throw MissingParamException("createtime")
                var time: Long?
                try {
                    time = nextIntentParam.toString().toLong()
                } catch (e: Throwable) {
                    throw ParamParseException(e)
                }

                nextIntentParam = request.getParameter("idea")
                if (TextUtils.isEmpty(nextIntentParam)) throw MissingParamException("idea")
                var idea: String?
                try {
                    idea = nextIntentParam.toString()
                } catch (e: Throwable) {
                    throw ParamParseException(e)
                }

                (target as AppRepositories).tagDao.updateIdeaContent(time!!, idea!!)
                // Returns the same "Success" string and true flag as the other write branches once
                // tagDao.updateIdeaContent has returned.
                return ActionResult("Success", true)
            }
        }
    }
}
