/*
 * Serves HTTP routes of an embedded AndServer server, where handle() runs one route's steps
 * against a shared service object. Every case first pulls the same request data and reads the body
 * when the method allows one. It then either forwards to a bundled HTML page or reads required
 * parameters and calls the service's data-access objects. A missing parameter raises
 * MissingParamException and an unparseable one ParamParseException, both thrown out of handle().
 * Data routes return "Success" or a list of beans.
 */
package app.handler

import android.content.Context
import android.text.TextUtils
import com.yanzhenjie.andserver.framework.MessageConverter
import app.note.dao.TypeDao
import com.yanzhenjie.andserver.error.ParamMissingException as MissingParamException
import com.yanzhenjie.andserver.error.ParamValidateException as ParamParseException
import com.yanzhenjie.andserver.http.HttpRequest
import routing.RouteKey as RouteContext
import com.yanzhenjie.andserver.http.multipart.MultipartRequest as ExtendedRequest
import result.ActionResult
import handler.ActionHandler
import com.zallalin.now.bean.BookBean
import com.zallalin.now.bean.IdeaBean
import com.zallalin.now.bean.KNoteBean
import com.zallalin.now.bean.TypeBean
import java.util.ArrayList

/**
 * service is kept untyped and cast inside each case, so one class covers page routes, which need a
 * PageController, and data routes, which need an ApiController; pairing an index with the wrong
 * service type fails with ClassCastException only when a request arrives.
 */
class RouteHandler(
    val service: Any,
    routeContext: RouteContext,
    val caseIndex: Int
) : ActionHandler(service, routeContext) {

    // the route served is chosen by the index given at construction
    override fun handle(request: HttpRequest): ActionResult {
        // Indexes 0 to 8 select fixed routes, and every other value, negatives included, falls to
        // the add-book route.
        return when (caseIndex) {
            // Cases 0 to 3 differ only in the HTML file they forward to.
            0 -> {
                // card page
                val context = request.getAttribute("android.context") as Context?
                val path = request.path
                val method = request.method
                val converterObj = request.getAttribute("http.message.converter")
                val converter = if (converterObj is MessageConverter) converterObj else null

                val reqInstance = if (request is ExtendedRequest) request as ExtendedRequest else null

                // The body is read before any parameter lookup, and only when the method permits a
                // body, so a GET never triggers a body read.
                if (method.allowBody()) {
                    request.getBody()
                }
                getPathVariable(path)
                // This cast carries no value forward; it only checks that the service is a
                // PageController and throws ClassCastException otherwise.
                service as PageController
                // Page routes return a forward to a bundled HTML file with the flag false, while
                // every data route below passes true.
                ActionResult("forward:/app/card.html", false)
            }
            1 -> {
                // mind add page
                val context = request.getAttribute("android.context") as Context?
                val path = request.path
                val method = request.method
                val converterObj = request.getAttribute("http.message.converter")
                val converter = if (converterObj is MessageConverter) converterObj else null

                val reqInstance = if (request is ExtendedRequest) request as ExtendedRequest else null

                if (method.allowBody()) {
                    request.getBody()
                }
                getPathVariable(path)
                service as PageController
                ActionResult("forward:/app/mind_add.html", false)
            }
            2 -> {
                // outline detail page
                val context = request.getAttribute("android.context") as Context?
                val path = request.path
                val method = request.method
                val converterObj = request.getAttribute("http.message.converter")
                val converter = if (converterObj is MessageConverter) converterObj else null

                val reqInstance = if (request is ExtendedRequest) request as ExtendedRequest else null

                if (method.allowBody()) {
                    request.getBody()
                }
                getPathVariable(path)
                service as PageController
                ActionResult("forward:/app/outline_detail.html", false)
            }
            3 -> {
                // trash page
                val context = request.getAttribute("android.context") as Context?
                val path = request.path
                val method = request.method
                val converterObj = request.getAttribute("http.message.converter")
                val converter = if (converterObj is MessageConverter) converterObj else null

                val reqInstance = if (request is ExtendedRequest) request as ExtendedRequest else null

                if (method.allowBody()) {
                    request.getBody()
                }
                getPathVariable(path)
                service as PageController
                ActionResult("forward:/app/trash.html", false)
            }
            4 -> {
                // addIdea
                val context = request.getAttribute("android.context") as Context?
                val path = request.path
                val method = request.method
                val converterObj = request.getAttribute("http.message.converter")
                val converter = if (converterObj is MessageConverter) converterObj else null

                val reqInstance = if (request is ExtendedRequest) request as ExtendedRequest else null

                if (method.allowBody()) {
                    request.getBody()
                }
                getPathVariable(path)
                // idea: String, required
                val idea_raw = request.getParameter("idea")
                // TextUtils.isEmpty treats both an absent parameter (null) and an empty value as
                // missing, so idea="" is rejected just like no idea at all, while a lone space is
                // accepted.
                val idea = if (!TextUtils.isEmpty(idea_raw)) {
                    try {
                        idea_raw.toString()
                    } catch (e: Throwable) { throw ParamParseException(e) }
                } else {
                    throw MissingParamException("idea")
                }
                val controller = service as ApiController
                // The idea is stamped with the current time in milliseconds as its first field,
                // and both remaining numeric fields are set to 0.
                val bean = IdeaBean(System.currentTimeMillis(), idea, 0, 0)
                // The insert goes through tagDao, the same DAO the list-ideas route reads from.
                controller.tagDao.insertIdea(bean)
                ActionResult("Success", true)
            }
            5 -> {
                // deleteBook
                val context = request.getAttribute("android.context") as Context?
                val path = request.path
                val method = request.method
                val converterObj = request.getAttribute("http.message.converter")
                val converter = if (converterObj is MessageConverter) converterObj else null

                val reqInstance = if (request is ExtendedRequest) request as ExtendedRequest else null

                if (method.allowBody()) {
                    request.getBody()
                }
                getPathVariable(path)
                // bookId: Int, required
                val bookId_raw = request.getParameter("bookId")
                // Integer.valueOf takes an optional sign and decimal digits only: "12" gives 12,
                // while "12a", " 12" or "3000000000" throw NumberFormatException, which is
                // rethrown as ParamParseException.
                val bookId: Int = if (!TextUtils.isEmpty(bookId_raw)) {
                    try {
                        Integer.valueOf(bookId_raw)
                    } catch (e: Throwable) { throw ParamParseException(e) }
                } else {
                    throw MissingParamException("bookId")
                }
                val controller = service as ApiController
                val typeDao: TypeDao = controller.repository
                // The cast requires getAllTypes to return an ArrayList; any other List type fails
                // here with ClassCastException.
                val list = typeDao.getAllTypes() as ArrayList<TypeBean>
                // the book's types and their notes go along with it
                for (bean in list) {
                    if (bean.bookId == bookId) {
                        val typeId = bean.typeId
                        val currentTimeMillis = System.currentTimeMillis()
                        // Each matching type gets its own timestamp, so types trashed in one
                        // request can differ by a few milliseconds. A type is moved to trash
                        // before its row is deleted, and the book itself is removed only after the
                        // loop, so an exception partway leaves earlier types already handled and
                        // the book still present.
                        controller.dao.moveTypeToTrash(typeId, currentTimeMillis)
                        typeDao.deleteType(bean.typeId)
                    }
                }
                // A bookId that matches no type still reaches this delete.
                controller.settingsDao.delete(bookId)
                ActionResult("Success", true)
            }
            6 -> {
                // list notes
                val context = request.getAttribute("android.context") as Context?
                val path = request.path
                val method = request.method
                val converterObj = request.getAttribute("http.message.converter")
                val converter = if (converterObj is MessageConverter) converterObj else null

                val reqInstance = if (request is ExtendedRequest) request as ExtendedRequest else null

                if (method.allowBody()) {
                    request.getBody()
                }
                getPathVariable(path)
                // Non-collected notes are returned as the DAO's own list, which must be an
                // ArrayList for the cast to hold.
                val result = (service as ApiController).dao.getNonCollectNotes() as ArrayList<KNoteBean>
                ActionResult(result, true)
            }
            7 -> {
                // list ideas
                val context = request.getAttribute("android.context") as Context?
                val path = request.path
                val method = request.method
                val converterObj = request.getAttribute("http.message.converter")
                val converter = if (converterObj is MessageConverter) converterObj else null

                val reqInstance = if (request is ExtendedRequest) request as ExtendedRequest else null

                if (method.allowBody()) {
                    request.getBody()
                }
                getPathVariable(path)
                // Ideas are read through tagDao with type argument 0 and returned as the DAO's own
                // list, again cast to ArrayList.
                val result = (service as ApiController).tagDao.getIdeasByType(0) as ArrayList<IdeaBean>
                ActionResult(result, true)
            }
            8 -> {
                // search notes
                val context = request.getAttribute("android.context") as Context?
                val path = request.path
                val method = request.method
                val converterObj = request.getAttribute("http.message.converter")
                val converter = if (converterObj is MessageConverter) converterObj else null

                val reqInstance = if (request is ExtendedRequest) request as ExtendedRequest else null

                if (method.allowBody()) {
                    request.getBody()
                }
                getPathVariable(path)
                // keyword: String, required
                val keyword_raw = request.getParameter("keyword")
                val keyword = if (!TextUtils.isEmpty(keyword_raw)) {
                    try {
                        keyword_raw.toString()
                    } catch (e: Throwable) { throw ParamParseException(e) }
                } else {
                    throw MissingParamException("keyword")
                }
                val controller = service as ApiController
                // The keyword goes to searchNotes as given, and the results are copied into a
                // fresh list, so the returned object is not the DAO's own list.
                val result = ArrayList<KNoteBean>()
                val found = controller.dao.searchNotes(keyword) as ArrayList<KNoteBean>
                result.addAll(found)
                ActionResult(result, true)
            }
            else -> {
                // addBook
                val context = request.getAttribute("android.context") as Context?
                val path = request.path
                val method = request.method
                val converterObj = request.getAttribute("http.message.converter")
                val converter = if (converterObj is MessageConverter) converterObj else null

                val reqInstance = if (request is ExtendedRequest) request as ExtendedRequest else null

                if (method.allowBody()) {
                    request.getBody()
                }
                getPathVariable(path)
                // bookId: Int, required
                val bookId_raw = request.getParameter("bookId")
                // The three parameters are checked in the order bookId, bookName, order, so when
                // several are bad only the first problem is reported.
                val bookId: Int = if (!TextUtils.isEmpty(bookId_raw)) {
                    try {
                        Integer.valueOf(bookId_raw)
                    } catch (e: Throwable) { throw ParamParseException(e) }
                } else {
                    throw MissingParamException("bookId")
                }
                // bookName: String, required
                val bookName_raw = request.getParameter("bookName")
                val bookName = if (!TextUtils.isEmpty(bookName_raw)) {
                    try {
                        bookName_raw.toString()
                    } catch (e: Throwable) { throw ParamParseException(e) }
                } else {
                    throw MissingParamException("bookName")
                }
                // order: Int, required
                val order_raw = request.getParameter("order")
                // order follows the same rule as bookId: "-1" parses to -1, while "1.5" fails.
                val order: Int = if (!TextUtils.isEmpty(order_raw)) {
                    try {
                        Integer.valueOf(order_raw)
                    } catch (e: Throwable) { throw ParamParseException(e) }
                } else {
                    throw MissingParamException("order")
                }
                val controller = service as ApiController
                // The book is built from bookId, 0, order and bookName in that order and stored
                // through settingsDao, the same DAO the delete-book route removes it from.
                val bean = BookBean(bookId, 0, order, bookName)
                controller.settingsDao.insert(bean)
                ActionResult("Success", true)
            }
        }
    }
}
