/*
 * Serves one HTTP route per instance for notes, tags and types: the handler is built with a fixed
 * routeIndex, and handle() dispatches on it. Indexes 0 to 2 return forward results to static HTML
 * pages. Indexes 3 to 7, and any other index, read query parameters, call DAOs or a repository on
 * the controller, and wrap the data or the string "Success" in an ActionResult. Each branch
 * repeats the same preamble, which reads request attributes, the method and the path, before it
 * does its own work.
 */
package app.handler

import android.content.Context
import android.text.TextUtils
import com.zallalin.now.bean.KNoteBean
import com.zallalin.now.bean.TypeBean
import com.zallalin.now.db.AppDataBase
import com.yanzhenjie.andserver.framework.MessageConverter
import com.yanzhenjie.andserver.error.ParamMissingException as MissingParamException
import com.yanzhenjie.andserver.error.ParamValidateException as ParamParseException
import com.yanzhenjie.andserver.http.multipart.MultipartRequest as ExtendedRequest
import com.yanzhenjie.andserver.http.HttpRequest
import handler.ActionHandler
import result.ActionResult
import routing.RouteKey as RouteContext

/**
 * routeIndex is fixed for the instance's life, so each route needs its own handler object. The
 * controller must be a PageController for indexes 0 to 2 and a NoteApiController for every other
 * index, or the cast inside the branch throws ClassCastException.
 */
class NoteRouteHandler(controller: Any, routeContext: RouteContext, private val routeIndex: Int) : ActionHandler(controller, routeContext){
    override fun handle(request: HttpRequest): ActionResult {
        return when (routeIndex) {
            0 -> {
                val context = request.getAttribute("android.context") as Context?
                val path = request.path

                val method = request.method
                val converter = request.getAttribute("http.message.converter") as? MessageConverter
                val extRequest: ExtendedRequest? = if (request is ExtendedRequest) request else null

                if (method.allowBody())
                    request.getBody()
                getPathVariable(path)

                // This cast only checks the type and throws ClassCastException for a wrong
                // controller. The forward result passes false as its second argument, while every
                // data route passes true.
                controller as PageController
                ActionResult("forward:/app/ideas.html", false)
            }
            1 -> {
                val context = request.getAttribute("android.context") as Context?
                val path = request.path

                val method = request.method
                val converter = request.getAttribute("http.message.converter") as? MessageConverter
                val extRequest: ExtendedRequest? = if (request is ExtendedRequest) request else null

                if (method.allowBody())
                    request.getBody()
                getPathVariable(path)

                controller as PageController
                ActionResult("forward:/app/note_detail.html", false)
            }
            2 -> {
                val context = request.getAttribute("android.context") as Context?
                val path = request.path

                val method = request.method
                val converter = request.getAttribute("http.message.converter") as? MessageConverter
                val extRequest: ExtendedRequest? = if (request is ExtendedRequest) request else null

                if (method.allowBody())
                    request.getBody()
                getPathVariable(path)

                controller as PageController
                ActionResult("forward:/app/tags.html", false)
            }
            3 -> {
                val context = request.getAttribute("android.context") as Context?
                val path = request.path

                val method = request.method
                val converter = request.getAttribute("http.message.converter") as? MessageConverter
                val extRequest: ExtendedRequest? = if (request is ExtendedRequest) request else null

                if (method.allowBody())
                    request.getBody()
                getPathVariable(path)
                val typeIdStr = request.getParameter("typeId")
                // TextUtils.isEmpty is true for both null and "", so an absent or blank typeId
                // raises MissingParamException. A value such as "abc" makes toInt throw, and that
                // is rethrown as ParamParseException. The !! cannot fail because the null case is
                // already handled.
                val typeId = if(TextUtils.isEmpty(typeIdStr)) throw MissingParamException("typeId") else try {typeIdStr!!.toInt()}catch (t: Throwable) { throw ParamParseException(t) }
                val pageIndexStr = request.getParameter("pageIndex")
                // typeId is checked before pageIndex, so a request lacking both reports typeId. A
                // negative pageIndex still parses and gives a negative offset below, for example
                // -1 gives -50.
                val pageIndex = if(TextUtils.isEmpty(pageIndexStr)) throw MissingParamException("pageIndex") else try {pageIndexStr!!.toInt()}catch (t: Throwable) { throw ParamParseException(t) }
                // The two reads use different sources: top notes come from the controller's dao,
                // and the page comes from the noteQuery of AppDataBase.getInstance(). The casts to
                // ArrayList need the returned lists to be ArrayList at runtime.
                val apiController = controller as NoteApiController
                val list = ArrayList<KNoteBean>()
                val noteDao = apiController.dao
                // The first page also carries the top notes of the type
                if (pageIndex == 0) {
                    // Page 0 is built as top notes followed by the first page of the other notes
                    // of the type; every other page holds only the other notes.
                    list.addAll(noteDao.getTopNotesByType(typeId) as ArrayList<KNoteBean>)
                }
                // Page pageIndex of the unpinned notes: the DAO reads 50 notes from the offset.
                list.addAll(AppDataBase.getInstance().noteQuery.getNotesPage(pageIndex * 50, typeId) as ArrayList<KNoteBean>)
                // On page 0 the body holds the top notes ahead of the page, so page 0 can be
                // longer than the later pages. For example, pageIndex 2 asks for offset 100 and
                // gets no top notes.
                ActionResult(list, true)
            }
            4 -> {
                val context = request.getAttribute("android.context") as Context?
                val path = request.path

                val method = request.method
                val converter = request.getAttribute("http.message.converter") as? MessageConverter
                val extRequest: ExtendedRequest? = if (request is ExtendedRequest) request else null

                if (method.allowBody())
                    request.getBody()
                getPathVariable(path)
                val tagIdStr = request.getParameter("tagId")
                // tagId is parsed as a Long, unlike the Int ids of the other routes. Values like
                // "12.5" or one beyond the Long range fail toLong and become ParamParseException.
                val tagId = if(TextUtils.isEmpty(tagIdStr)) throw MissingParamException("tagId") else try {tagIdStr!!.toLong()}catch (t: Throwable) { throw ParamParseException(t) }

                (controller as NoteApiController).backupDao.deleteTag(tagId)
                // "Success" is returned only after deleteTag returns; any exception from deleteTag
                // propagates instead.
                ActionResult("Success", true)
            }
            5 -> {
                val context = request.getAttribute("android.context") as Context?
                val path = request.path

                val method = request.method
                val converter = request.getAttribute("http.message.converter") as? MessageConverter
                val extRequest: ExtendedRequest? = if (request is ExtendedRequest) request else null

                if (method.allowBody())
                    request.getBody()
                getPathVariable(path)
                val pageIndexStr = request.getParameter("pageIndex")
                // pageIndex is the only parameter here; pageIndex 2 gives offset 100 in the
                // getIdeasFiltered call below.
                val pageIndex = if(TextUtils.isEmpty(pageIndexStr)) throw MissingParamException("pageIndex") else try {pageIndexStr!!.toInt()}catch (t: Throwable) { throw ParamParseException(t) }

                val apiController = controller as NoteApiController
                val list = ArrayList<KNoteBean>()
                val noteDao = apiController.dao
                // The first page also carries the top notes
                if (pageIndex == 0) {
                    // Only page 0 adds the getCollectNotes(true) result before the filtered page.
                    // The two false flags on the next call are the same for every request.
                    list.addAll(noteDao.getCollectNotes(true) as ArrayList<KNoteBean>)
                }
                // As in the per-type list, page pageIndex of the unpinned notes, 50 to a page.
                list.addAll(AppDataBase.getInstance().cacheDao.getIdeasFiltered(pageIndex * 50, false, false) as ArrayList<KNoteBean>)
                ActionResult(list, true)
            }
            6 -> {
                val context = request.getAttribute("android.context") as Context?
                val path = request.path

                val method = request.method
                val converter = request.getAttribute("http.message.converter") as? MessageConverter
                val extRequest: ExtendedRequest? = if (request is ExtendedRequest) request else null

                if (method.allowBody())
                    request.getBody()
                getPathVariable(path)
                val typeIdStr = request.getParameter("typeId")
                val typeId = if(TextUtils.isEmpty(typeIdStr)) throw MissingParamException("typeId") else try {typeIdStr!!.toInt()}catch (t: Throwable) { throw ParamParseException(t) }

                val bean: TypeBean = (controller as NoteApiController).repository.getType(typeId)
                ActionResult(bean, true)
            }
            7 -> {
                val context = request.getAttribute("android.context") as Context?
                val path = request.path

                val method = request.method
                val converter = request.getAttribute("http.message.converter") as? MessageConverter
                val extRequest: ExtendedRequest? = if (request is ExtendedRequest) request else null

                if (method.allowBody())
                    request.getBody()
                getPathVariable(path)

                // getAllTypes takes no arguments, so this route needs no query parameters and
                // cannot raise the parameter exceptions.
                val list = (controller as NoteApiController).repository.getAllTypes()
                ActionResult(list, true)
            }
            else -> {
                val context = request.getAttribute("android.context") as Context?
                val path = request.path

                val method = request.method
                val converter = request.getAttribute("http.message.converter") as? MessageConverter
                val extRequest: ExtendedRequest? = if (request is ExtendedRequest) request else null

                if (method.allowBody())
                    request.getBody()
                getPathVariable(path)
                val typeIdStr = request.getParameter("typeId")
                // All five parameters are parsed, in this order, before any write. A missing or
                // unparsable one therefore aborts the request before updateType is called.
                val typeId = if(TextUtils.isEmpty(typeIdStr)) throw MissingParamException("typeId") else try {typeIdStr!!.toInt()}catch (t: Throwable) { throw ParamParseException(t) }
                val typeNameStr = request.getParameter("typeName")
                // typeName and colorId stay strings. toString on a non-empty String does not
                // throw, so for these two only the empty check can reject the request.
                val typeName = if(TextUtils.isEmpty(typeNameStr)) throw MissingParamException("typeName") else try {typeNameStr.toString()}catch (t: Throwable) { throw ParamParseException(t) }
                val bookIdStr = request.getParameter("bookId")
                val bookId = if(TextUtils.isEmpty(bookIdStr)) throw MissingParamException("bookId") else try {bookIdStr!!.toInt()}catch (t: Throwable) { throw ParamParseException(t) }
                val colorIdStr = request.getParameter("colorId")
                val colorId = if(TextUtils.isEmpty(colorIdStr)) throw MissingParamException("colorId") else try {colorIdStr.toString()}catch (t: Throwable) { throw ParamParseException(t) }
                val orderStr = request.getParameter("order")
                val order = if(TextUtils.isEmpty(orderStr)) throw MissingParamException("order") else try {orderStr!!.toInt()}catch (t: Throwable) { throw ParamParseException(t) }

                val apiController = controller as NoteApiController
                // The arguments follow TypeBean's order, not the order the parameters were read:
                // typeId, bookId, order, typeName, colorId, then a constant 0. For example,
                // typeId=3, typeName=Work, bookId=1, colorId=red and order=2 give TypeBean(3, 1,
                // 2, "Work", "red", 0).
                val bean = TypeBean(typeId, bookId, order, typeName, colorId, 0)
                apiController.repository.updateType(bean)
                ActionResult("Success", true)
            }
        }
    }

    /**
     * handle() reads this property, which holds the same object that was also passed to the
     * ActionHandler constructor.
     */
    private val controller: Any = controller
}
