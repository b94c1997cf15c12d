/*
 * Dispatches one HTTP request to one of ten fixed actions, chosen by the routeIndex given at
 * construction rather than by anything in the request. Each branch repeats the same preamble: it
 * reads request attributes, reads the body when the method allows one and resolves path variables.
 * It then either returns a forward: view path or validates query parameters and calls a repository
 * reached through target. Parameter checks run in a fixed order and throw MissingParamException
 * for null or empty values and ParamParseException when conversion fails, so a bad request stops
 * before any repository call.
 */
package app.handler

import handler.ActionHandler
import android.content.Context
import android.text.TextUtils
import com.zallalin.now.bean.KNoteBean
import com.zallalin.now.bean.TagBean
import com.zallalin.now.bean.TypeBean
import com.yanzhenjie.andserver.framework.MessageConverter
import com.yanzhenjie.andserver.error.ParamMissingException as MissingParamException
import com.yanzhenjie.andserver.error.ParamValidateException as ParamParseException
import com.yanzhenjie.andserver.http.HttpMethod
import com.yanzhenjie.andserver.http.HttpRequest
import routing.RouteKey as RouteMapping
import com.yanzhenjie.andserver.http.multipart.MultipartRequest as ExtendedRequest
import result.ActionResult

/**
 * Serves several web routes; [routeIndex] selects which one this instance handles.
 */
class RouteHandler3(val target: Any, mapping: RouteMapping, val routeIndex: Int) : ActionHandler(target, mapping) {
    /**
     * Each branch returns or throws, so exactly one action runs per call. The page routes 0 to 3
     * return a view path with false, while the data routes return true with either the string
     * Success (routes 4, 5 and the else branch) or a list (routes 6, 7 and 8).
     */
    override fun handle(request: HttpRequest): ActionResult {
        when (this.routeIndex) {
            0 -> {
                val context0 = request.getAttribute("android.context") as Context?
                val path0 = request.path
                val httpMethod0: HttpMethod = request.method
                val object00 = request.getAttribute("http.message.converter")
                val messageConverter0 = if (object00 is MessageConverter) object00 else null
                val extendedRequest0 = if (request is ExtendedRequest) request else null
                // The body is read only when allowBody() is true for the request method, and
                // always ahead of parameter parsing, at the same point in every branch.
                if (httpMethod0.allowBody()) {
                    request.getBody()
                }
                getPathVariable(path0)
                (target as RouteContext).javaClass
                // The cast on the line above throws ClassCastException when target is not a
                // RouteContext, so this forward is reached only for such a target; routes 1 to 3
                // share the same precondition.
                return ActionResult("forward:/app/home.html", false)
            }
            1 -> {
                val context1 = request.getAttribute("android.context") as Context?
                val path1 = request.path
                val httpMethod1: HttpMethod = request.method
                val object11 = request.getAttribute("http.message.converter")
                val messageConverter1 = if (object11 is MessageConverter) object11 else null
                val extendedRequest1 = if (request is ExtendedRequest) request else null
                if (httpMethod1.allowBody()) {
                    request.getBody()
                }
                getPathVariable(path1)
                (target as RouteContext).javaClass
                return ActionResult("forward:/app/note_add.html", false)
            }
            2 -> {
                val context2 = request.getAttribute("android.context") as Context?
                val path2 = request.path
                val httpMethod2: HttpMethod = request.method
                val object22 = request.getAttribute("http.message.converter")
                val messageConverter2 = if (object22 is MessageConverter) object22 else null
                val extendedRequest2 = if (request is ExtendedRequest) request else null
                if (httpMethod2.allowBody()) {
                    request.getBody()
                }
                getPathVariable(path2)
                (target as RouteContext).javaClass
                return ActionResult("forward:/app/search.html", false)
            }
            3 -> {
                val context3 = request.getAttribute("android.context") as Context?
                val path3 = request.path
                val httpMethod3: HttpMethod = request.method
                val object33 = request.getAttribute("http.message.converter")
                val messageConverter3 = if (object33 is MessageConverter) object33 else null
                val extendedRequest3 = if (request is ExtendedRequest) request else null
                if (httpMethod3.allowBody()) {
                    request.getBody()
                }
                getPathVariable(path3)
                (target as RouteContext).javaClass
                return ActionResult("forward:/app/types.html", false)
            }
            4 -> {
                val context4 = request.getAttribute("android.context") as Context?
                val path4 = request.path
                val httpMethod4: HttpMethod = request.method
                val object44 = request.getAttribute("http.message.converter")
                val messageConverter4 = if (object44 is MessageConverter) object44 else null
                val extendedRequest4 = if (request is ExtendedRequest) request else null
                if (httpMethod4.allowBody()) {
                    request.getBody()
                }
                getPathVariable(path4)
                // Parameters are checked in the order typeName, bookId, colorId, so a request
                // lacking all three reports typeName as missing.
                val parameter0 = request.getParameter("typeName")
                // TextUtils.isEmpty treats null and the empty string alike, so a request with
                // typeName= fails the same way as one with no typeName at all.
                if (TextUtils.isEmpty(parameter0)) {
                    throw MissingParamException("typeName")
                }
                val string0: String
                try {
                    string0 = parameter0.toString()
                } catch (e00: Throwable) {
                    throw ParamParseException(e00)
                }
                val parameter1 = request.getParameter("bookId")
                if (TextUtils.isEmpty(parameter1)) {
                    throw MissingParamException("bookId")
                }
                val i0: Int
                try {
                    // toInt rejects non-numeric text and values outside the Int range, for example
                    // bookId=3000000000 or bookId=abc, and the resulting exception is rewrapped as
                    // ParamParseException.
                    i0 = parameter1!!.toInt()
                } catch (e01: Throwable) {
                    throw ParamParseException(e01)
                }
                val parameter2 = request.getParameter("colorId")
                if (TextUtils.isEmpty(parameter2)) {
                    throw MissingParamException("colorId")
                }
                val string1: String
                try {
                    // toString leaves the text as it is; the try only maps any throwable to
                    // ParamParseException, matching the numeric parameters.
                    string1 = parameter2.toString()
                } catch (e02: Throwable) {
                    throw ParamParseException(e02)
                }
                val object4 = target as AppRepositories
                object4.javaClass
                val typeDao0 = object4.repository
                // The types fetched here serve two purposes: the highest typeId picks the new id,
                // and the last element's order picks the new order.
                val list0 = typeDao0.getVisibleTypes()
                val j = list0.iterator()
                var i1 = 0
                while (j.hasNext()) {
                    val i2 = (j.next() as TypeBean).typeId
                    // Starting from 0 with >= means a list that is empty, or whose ids are all
                    // zero or negative, leaves i1 at 0, so the new id becomes 1.
                    if (i2 >= i1) {
                        i1 = i2
                    }
                }
                // Example: visible types with typeIds 3, 7, 5 in that order, the last having order
                // 2, give a new TypeBean with id 8 and order 3. The order comes from the last
                // element, not the largest order, and an empty list gives id 1 and order 0.
                // bookId, typeName and colorId fill the second, fourth and fifth arguments.
                val typeBean0 = TypeBean(i1 + 1, i0, if (!list0.isEmpty()) (list0[list0.size - 1] as TypeBean).order + 1 else 0, string0, string1, 0)
                // The insert runs only after all three parameters passed validation and the id and
                // order were computed.
                typeDao0.insertType(typeBean0)
                return ActionResult("Success", true)
            }
            5 -> {
                val context5 = request.getAttribute("android.context") as Context?
                val path5 = request.path
                val httpMethod5: HttpMethod = request.method
                val object55 = request.getAttribute("http.message.converter")
                val messageConverter5 = if (object55 is MessageConverter) object55 else null
                val extendedRequest5 = if (request is ExtendedRequest) request else null
                if (httpMethod5.allowBody()) {
                    request.getBody()
                }
                getPathVariable(path5)
                // createTime is the only parameter on this route and must parse as a Long.
                val parameter3 = request.getParameter("createTime")
                if (TextUtils.isEmpty(parameter3)) {
                    throw MissingParamException("createTime")
                }
                val v0: Long
                try {
                    // toLong accepts a signed decimal such as 42 or -5; text such as 1.5 or a
                    // value beyond the Long range becomes ParamParseException.
                    v0 = parameter3!!.toLong()
                } catch (e03: Throwable) {
                    throw ParamParseException(e03)
                }
                // target must be an AppRepositories; the parsed value goes unchanged to
                // tagDao.deleteIdea, and Success is returned only if that call returns normally.
                val object5 = target
                (object5 as AppRepositories).tagDao.deleteIdea(v0)
                return ActionResult("Success", true)
            }
            6 -> {
                val context6 = request.getAttribute("android.context") as Context?
                val path6 = request.path
                val httpMethod6: HttpMethod = request.method
                val object66 = request.getAttribute("http.message.converter")
                val messageConverter6 = if (object66 is MessageConverter) object66 else null
                val extendedRequest6 = if (request is ExtendedRequest) request else null
                if (httpMethod6.allowBody()) {
                    request.getBody()
                }
                getPathVariable(path6)
                val parameter4 = request.getParameter("collectId")
                if (TextUtils.isEmpty(parameter4)) {
                    throw MissingParamException("collectId")
                }
                val i3: Int
                try {
                    // collectId must be a decimal Int; the parsed value is passed to
                    // getNoteWithType.
                    i3 = parameter4!!.toInt()
                } catch (e04: Throwable) {
                    throw ParamParseException(e04)
                }
                val object6 = target as AppRepositories
                object6.javaClass
                // obj0 is a fresh ArrayList that receives the same element references as the list
                // from getNoteWithType, so the response holds its own list object while the notes
                // themselves are shared.
                val obj0 = ArrayList<KNoteBean>()
                // The cast throws ClassCastException if getNoteWithType returns a List that is not
                // an ArrayList.
                val list1 = object6.dao.getNoteWithType(i3) as ArrayList<KNoteBean>
                obj0.addAll(list1)
                return ActionResult(obj0, true)
            }
            7 -> {
                val context7 = request.getAttribute("android.context") as Context?
                val path7 = request.path
                val httpMethod7: HttpMethod = request.method
                val object77 = request.getAttribute("http.message.converter")
                val messageConverter7 = if (object77 is MessageConverter) object77 else null
                val extendedRequest7 = if (request is ExtendedRequest) request else null
                if (httpMethod7.allowBody()) {
                    request.getBody()
                }
                getPathVariable(path7)
                // This route reads no parameters. The same ArrayList cast applies, and unlike
                // route 6 the list object is returned without a copy.
                val list2 = (target as AppRepositories).backupDao.getAllTags() as ArrayList<TagBean>
                return ActionResult(list2, true)
            }
            8 -> {
                val context8 = request.getAttribute("android.context") as Context?
                val path8 = request.path
                val httpMethod8: HttpMethod = request.method
                val object88 = request.getAttribute("http.message.converter")
                val messageConverter8 = if (object88 is MessageConverter) object88 else null
                val extendedRequest8 = if (request is ExtendedRequest) request else null
                if (httpMethod8.allowBody()) {
                    request.getBody()
                }
                getPathVariable(path8)
                val parameter5 = request.getParameter("bookId")
                if (TextUtils.isEmpty(parameter5)) {
                    throw MissingParamException("bookId")
                }
                val i4: Int
                try {
                    // bookId parsing follows the same rules as in route 4, and the result selects
                    // which types getTypesByBook returns.
                    i4 = parameter5!!.toInt()
                } catch (e05: Throwable) {
                    throw ParamParseException(e05)
                }
                // The list returned by getTypesByBook is passed back directly, with no copy.
                val list3 = (target as AppRepositories).repository.getTypesByBook(i4)
                return ActionResult(list3, true)
            }
            else -> {
                // The else branch handles every routeIndex outside 0 to 8, including negative
                // values.
                val context9 = request.getAttribute("android.context") as Context?
                val path9 = request.path
                val httpMethod9: HttpMethod = request.method
                val object99 = request.getAttribute("http.message.converter")
                val messageConverter9 = if (object99 is MessageConverter) object99 else null
                val extendedRequest9 = if (request is ExtendedRequest) request else null
                if (httpMethod9.allowBody()) {
                    request.getBody()
                }
                getPathVariable(path9)
                // tagId is checked before tag, so a request lacking both reports tagId as missing.
                val parameter6 = request.getParameter("tagId")
                if (TextUtils.isEmpty(parameter6)) {
                    throw MissingParamException("tagId")
                }
                val v1: Long
                try {
                    // tagId is parsed as a Long, so a value such as 5000000000 is accepted here,
                    // where an Int route would reject it.
                    v1 = parameter6!!.toLong()
                } catch (e06: Throwable) {
                    throw ParamParseException(e06)
                }
                val parameter7 = request.getParameter("tag")
                if (TextUtils.isEmpty(parameter7)) {
                    throw MissingParamException("tag")
                }
                val string2: String
                try {
                    // Any non-empty text is accepted as the new tag, including whitespace only,
                    // since TextUtils.isEmpty checks only for null or zero length.
                    string2 = parameter7.toString()
                } catch (e07: Throwable) {
                    throw ParamParseException(e07)
                }
                val object7 = target as AppRepositories
                object7.javaClass
                // Both tagId and tag are parsed before renameTag is called, so a request missing
                // either one makes no insert.
                object7.backupDao.renameTag(v1, string2)
                // Success is returned only after renameTag returns; an exception thrown from it
                // propagates out of handle.
                return ActionResult("Success", true)
            }
        }
    }
}
