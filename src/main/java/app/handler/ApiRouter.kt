/*
 * Serves one HTTP route out of a fixed set, picked by an index given at construction, covering
 * page forwards, tag creation, soft deletion, note listings and a full note update. handle reads
 * the body when the method allows one and resolves path variables, then branches on routeIndex.
 * Page routes cast the controller to PageController and return a forward result flagged false.
 * Data routes cast it to AppRepositories, call its DAOs and return a payload flagged true. Each
 * required parameter is checked and parsed before any repository call, so bad input fails with
 * MissingParamException or ParamParseException and nothing is written.
 */
package app.handler

import android.content.Context
import android.text.TextUtils
import android.util.Base64
import com.zallalin.now.AppConfig
import com.zallalin.now.bean.KNoteBean
import com.zallalin.now.bean.MessBean
import com.zallalin.now.bean.NoteBean
import com.zallalin.now.bean.TagBean
import com.yanzhenjie.andserver.framework.MessageConverter
import com.yanzhenjie.andserver.error.ParamMissingException as MissingParamException
import com.yanzhenjie.andserver.error.ParamValidateException as ParamParseException
import org.greenrobot.eventbus.EventBus
import handler.ActionHandler
import com.yanzhenjie.andserver.http.HttpRequest
import com.yanzhenjie.andserver.http.multipart.MultipartRequest as ExtendedRequest
import result.ActionResult
import routing.RouteKey as RouteContext
import java.io.UnsupportedEncodingException
import java.net.URLDecoder
import java.nio.charset.StandardCharsets

/**
 * Each instance is bound to one controller and one route index, and every call to handle runs the
 * same branch.
 */
class ApiRouter : ActionHandler {
    // Selects which of the routes below this instance serves.
    @JvmField
    val routeIndex: Int
    /**
     * Its runtime type must match the branch: PageController for indexes 0 to 3 and
     * AppRepositories for every other index, or the cast in handle throws ClassCastException.
     */
    @JvmField
    val controller: Any

    /**
     * The controller and route context also go to ActionHandler; this class keeps its own
     * reference to the controller for the casts in handle.
     */
    constructor(obj: Any, routeContext: RouteContext, i: Int) : super(obj, routeContext) {
        this.controller = obj
        this.routeIndex = i
    }

    @Throws(UnsupportedEncodingException::class)
    override fun handle(request: HttpRequest): ActionResult {
        val context = request.getAttribute("android.context") as Context?
        val path = request.path
        val method = request.method
        val messageConverter = request.getAttribute("http.message.converter")
        val messageConverter2 = if (messageConverter is MessageConverter) messageConverter
        else null
        val extendedRequest = if (request is ExtendedRequest) request
        else null
        // Reads the body only for methods that allow one, so a GET request skips this step.
        if (method.allowBody()) request.getBody()
        getPathVariable(path)
        when (this.routeIndex) {
            0 -> {
                // The cast only checks the controller's type; page routes send no data and return
                // just the forward target.
                this.controller as PageController
                return ActionResult("forward:/app/encrypt.html", false)
            }
            1 -> {
                this.controller as PageController
                return ActionResult("forward:/app/mind_detail.html", false)
            }
            2 -> {
                this.controller as PageController
                return ActionResult("forward:/app/random.html", false)
            }
            3 -> {
                this.controller as PageController
                return ActionResult("forward:/app/tree.html", false)
            }
            4 -> {
                // A null or empty tag is rejected before anything is written. The new TagBean
                // takes the current time in milliseconds as its first argument and a fixed 1 as
                // its third.
                val tag = request.getParameter("tag")
                if (TextUtils.isEmpty(tag)) {
                    throw MissingParamException("tag")
                }
                val str = tag
                val appRepositories = this.controller as AppRepositories
                val currentTimeMillis = System.currentTimeMillis()
                appRepositories.backupDao.insertTag(TagBean(currentTimeMillis, str!!, 1))
                return ActionResult("Success", true)
            }
            5 -> {
                // This is a soft delete: the row stays in place with isdelete set and deleteTime
                // stamped. For example, collectId "12" looks up note 12, while "abc" fails toInt
                // with NumberFormatException, which is rethrown as ParamParseException.
                val collectId = request.getParameter("collectId")
                if (TextUtils.isEmpty(collectId)) {
                    throw MissingParamException("collectId")
                }
                val toInt1 = collectId
                val parseInt = try {
                    toInt1!!.toInt()
                } catch (e7: Throwable) {
                    throw ParamParseException(e7)
                }
                val appRepositories2 = this.controller as AppRepositories
                val noteRepository = appRepositories2.dao
                val noteBean = noteRepository.getNoteById(parseInt) as ArrayList<NoteBean>
                // Only the first match is changed. If no note matches the id, nothing is written
                // and the route still returns Success.
                if (noteBean.size > 0) {
                    val dbBean: NoteBean = noteBean[0]
                    val bean = dbBean
                    bean.isdelete = true
                    bean.deleteTime = System.currentTimeMillis()
                    noteRepository.updateNote(bean)
                }
                return ActionResult("Success", true)
            }
            6 -> {
                this.controller as AppRepositories
                // Always a one-element list, either ["zh"] or ["en"], taken from
                // AppConfig.isChinese when the request is handled.
                val languages = arrayListOf(if (AppConfig.isChinese) "zh" else "en")
                return ActionResult(languages, true)
            }
            7 -> {
                val appRepositories3 = this.controller as AppRepositories
                val arrayList = ArrayList<KNoteBean>()
                // The deleted notes are copied into a new list, so the list in the result is a
                // separate list from the one the DAO returned.
                arrayList.addAll(appRepositories3.dao.getDeletedNotes() as ArrayList<KNoteBean>)
                return ActionResult(arrayList, true)
            }
            8 -> {
                val arrayList2 = (this.controller as AppRepositories).dao.getNonCollectNotes()
                return ActionResult(arrayList2, true)
            }
            else -> {
                // Any index above 8 reaches this full update. All eight parameters must be present
                // and the numeric ones must parse before the repository is touched, so a missing
                // or bad field means no partial write.
                val collectId2 = request.getParameter("collectId")
                if (TextUtils.isEmpty(collectId2)) {
                    throw MissingParamException("collectId")
                }
                val toInt5 = collectId2
                val parseInt3 = try {
                    toInt5!!.toInt()
                } catch (e: Throwable) {
                    throw ParamParseException(e)
                }
                val action2 = request.getParameter("action")
                if (TextUtils.isEmpty(action2)) {
                    throw MissingParamException("action")
                }
                val toInt6 = action2
                val parseInt4 = try {
                    toInt6!!.toInt()
                } catch (e: Throwable) {
                    throw ParamParseException(e)
                }
                val type = request.getParameter("type")
                if (TextUtils.isEmpty(type)) {
                    throw MissingParamException("type")
                }
                val toInt2 = type
                val parseInt2 = try {
                    toInt2!!.toInt()
                } catch (e8: Throwable) {
                    throw ParamParseException(e8)
                }
                val oldType = request.getParameter("oldType")
                if (TextUtils.isEmpty(oldType)) {
                    throw MissingParamException("oldType")
                }
                var toInt3 = oldType
                val parseInt5 = try {
                    toInt3!!.toInt()
                } catch (e9: Throwable) {
                    throw ParamParseException(e9)
                }
                val title = request.getParameter("title")
                if (TextUtils.isEmpty(title)) {
                    throw MissingParamException("title")
                }
                val str2 = title
                val content = request.getParameter("content")
                if (TextUtils.isEmpty(content)) {
                    throw MissingParamException("content")
                }
                val str3 = content
                val isTop = request.getParameter("isTop")
                if (TextUtils.isEmpty(isTop)) {
                    throw MissingParamException("isTop")
                }
                val toBoolean = isTop
                // String.toBoolean is true only for "true" in any letter case and false for every
                // other value. So isTop=yes becomes false instead of reaching the catch block.
                val parseBoolean = try {
                    toBoolean!!.toBoolean()
                } catch (e10: Throwable) {
                    throw ParamParseException(e10)
                }
                val tags = request.getParameter("tags")
                if (TextUtils.isEmpty(tags)) {
                    throw MissingParamException("tags")
                }
                val str4 = tags
                val delete = request.getParameter("delete")
                if (TextUtils.isEmpty(delete)) {
                    throw MissingParamException("delete")
                }
                val toBoolean2 = delete
                val parseBoolean2 = try {
                    toBoolean2!!.toBoolean()
                } catch (e11: Throwable) {
                    throw ParamParseException(e11)
                }
                val appRepositories4 = this.controller as AppRepositories
                // The content arrives Base64-encoded and URL-encoded.
                val str5 = String(Base64.decode(str3!!.toByteArray(StandardCharsets.UTF_8), 0))
                val decode = URLDecoder.decode(str5, "UTF-8")
                val noteRepository = appRepositories4.dao
                val noteBean2 = noteRepository.getNoteById(parseInt3) as ArrayList<NoteBean>
                // On a match, every editable field is replaced with the request values. editTime
                // is set to now and deleteTime to 0 on every update, whatever the delete flag is.
                if (noteBean2.size > 0) {
                    val dbBean2 = noteBean2[0]
                    val bean2 = dbBean2
                    bean2.title = str2!!
                    bean2.content = decode
                    bean2.editTime = System.currentTimeMillis()
                    bean2.isdelete = parseBoolean2
                    bean2.deleteTime = 0L
                    bean2.type = parseInt2
                    bean2.action = parseInt4
                    bean2.isTop = parseBoolean
                    bean2.host = str4!!
                    noteRepository.updateNote(bean2)
                    // Posted on the default EventBus only when a note was found and updated, so an
                    // unknown collectId posts no event.
                    EventBus.getDefault().post(MessBean(0, 0))
                }
                // Success is returned whether or not a note with that id existed.
                return ActionResult("Success", true)
            }
        }
    }
}
