/*
 * Takes content shared into the app and files it, either as a note or idea through an edit dialog,
 * or as a whole bookmark export turned into one book with folders and links. onCreate branches on
 * the intent action: sent or selected text and plain files go to showEditDialog, while an .html
 * file is previewed and, once confirmed, parsed by regex into folders made with addTip and links
 * saved through collectDao. For intents carrying a "float" extra, onCreate creates the dialog
 * first and onResume then fills it from the clipboard and the lock state kept in FloatState. The
 * max id counters, tips, types, currentTip and colorIndex are shared between the HTML import
 * listener and addTip, so they must be loaded before the listener runs.
 */
package com.zallalin.now.modules.share

import io.noties.markwon.Markwon

import files.UriUtils

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import androidx.appcompat.app.AlertDialog

import com.zallalin.now.R
import application.BaseApplication as AppApplication
import com.zallalin.now.bean.NoteBean as CollectBean
import com.zallalin.now.bean.IdeaBean
import com.zallalin.now.bean.MessBean
import com.zallalin.now.bean.TypeBean as TipBean
import com.zallalin.now.bean.BookBean as TypeBean
import com.zallalin.now.db.AppDataBase

import java.io.BufferedReader
import java.io.InputStreamReader
import java.net.URL
import java.util.ArrayList
import java.util.regex.Pattern

import common.dialog.EditDialog
import app.FloatState
import com.zallalin.now.utils.Constants
import app.edit.LogUtil
import hashing.AppSettings as SPUtils
import io.noties.markwon.html.HtmlPlugin
import app.edit.action.ErrorTask
import app.edit.action.ResultTask
import app.folder.DismissListener as CancelTask
import callback.Callback2 as ResultListener
import app.note.dao.TypeDao as TipDao
import app.note.dao.BookRepository as TypeDao
import app.note.dao.NoteRepository as CollectDao
import app.note.dao.IdeaDao2 as IdeaDao
import app.base.BaseActivity

class ShareRecActivity : BaseActivity() {
    /**
     * Holds books (TypeBean here is the book bean); each imported HTML file adds exactly one row
     * through it.
     */
    var typeDao: TypeDao = AppDataBase.getInstance().bookDao()
    /**
     * Filled only in the HTML branch; the last element's order plus one becomes the new book's
     * order, or 0 when there are no books.
     */
    lateinit var types: ArrayList<TypeBean>
    /**
     * Highest typeId among existing folders, found by a scan in onCreate; addTip pre-increments
     * it, so with an empty table the first new folder gets id 1.
     */
    var maxTypeId = 0
    /**
     * Index into colors, advanced before each use, so the first folder made gets colors[1] and
     * index 0 is used only after a wrap.
     */
    var colorIndex = 0
    /**
     * Thirteen string resource ids, resolved to their text by addTip; the stored value is the
     * string, not the id.
     */
    var colors: Array<Int> = arrayOf(
        R.string.tip0, R.string.tip1, R.string.tip2,
        R.string.tip3, R.string.tip12, R.string.tip9,
        R.string.tip11,R.string.tip4,
        R.string.tip13, R.string.tip5, R.string.tip6,
        R.string.tip7, R.string.tip8
    )
    /**
     * Loaded in the HTML branch before addTip can run; addTip reads its last order but never adds
     * to it, so folders made in one import all get the same order.
     */
    lateinit var tips: ArrayList<TipBean>
    /**
     * Set by showEditDialog; onResume reads it for float intents, which works because onCreate
     * opens the dialog before the first resume.
     */
    lateinit var dialog: EditDialog
    /**
     * The folder that the links matched next are filed under; replaced at every folder heading and
     * null until the first one.
     */
    var currentTip: TipBean? = null
    val collectDao: CollectDao = AppDataBase.getInstance().collectDao()
    val tipDao: TipDao = AppDataBase.getInstance().typeDao()
    val ideaDao: IdeaDao = AppDataBase.getInstance().ideaDao()
    /**
     * Highest bookId found by the scan in onCreate; the import listener pre-increments it to
     * number the new book.
     */
    var maxBookId: Int = 0

    /**
     * Picks one path by intent action; only the HTML branch and the dialog callbacks call finish,
     * so other paths leave the activity open until the user acts.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val currentIntent: Intent = getIntent()
        val action = currentIntent.action
        val extras = currentIntent.extras
        // A sent text opens the dialog with an empty title, so showEditDialog takes the title from
        // the text itself; a missing or empty text opens nothing.
        val isTextIntent = Intent.ACTION_SEND == action
        if (isTextIntent) {
            val content = extras?.getString(Intent.EXTRA_TEXT)
            if (!TextUtils.isEmpty(content)) {
                content?.let { showEditDialog("", it, 0) }
            }
        } else if (Intent.ACTION_VIEW == action) {
            val data = currentIntent.data
            if (data != null) {
                // The display name drives every later choice: the .html check, the book name and
                // the plain-file title.
                val fileName = UriUtils.queryColumn(this, data, "_display_name").toString()
                val sb = StringBuilder()
                // Reads the whole stream line by line and re-adds '\n' after each line, so the
                // text always ends with a newline; a read error is logged and whatever was read so
                // far is kept.
                try {
                    val `is` = contentResolver.openInputStream(data)
                    val reader = BufferedReader(InputStreamReader(`is`))
                    while (true) {
                        val line = reader.readLine() ?: break
                        sb.append(line)
                        sb.append('\n')
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                val content = sb.toString()
                // The suffix test is case sensitive, so a file named with ".HTML" takes the
                // plain-file path instead.
                if (fileName.endsWith(".html")) {
                    // The >= scan finds the largest typeId; with no rows maxTypeId stays 0.
                    tips = tipDao.getAllTypes() as ArrayList<TipBean>
                    for (i in 0 until tips.size) {
                        if (tips[i].typeId >= maxTypeId) {
                            maxTypeId = tips[i].typeId
                        }
                    }
                    // Same scan for books, giving the base for the new book's id.
                    types = typeDao.getAll() as ArrayList<TypeBean>
                    for (i in 0 until types.size) {
                        if (types[i].bookId >= maxBookId) {
                            maxBookId = types[i].bookId
                        }
                    }
                    // Holds the file's HTML text, which the pattern below is run over.
                    val fileName2 = content
                    // Receives a Boolean from the dialog's button and dismiss wrappers; true
                    // creates the book and imports, anything else just closes the activity.
                    val listener = object : ResultListener<Any?> {
                        override fun onResult(bean: Any?) {
                            val ok = bean as Boolean
                            if (ok) {
                                // The book name is the text before the first dot, so
                                // "my.bookmarks.html" gives "my" and "bookmarks.html" gives
                                // "bookmarks".
                                val typeBean = TypeBean(
                                    ++maxBookId,
                                    1,
                                    if (types.size > 0) types[types.size - 1].order + 1 else 0,
                                    fileName.substring(0, fileName.indexOf("."))
                                )
                                typeDao.insert(typeBean)

                                // Folders are <H3> entries, bookmarks are <A> entries
                                val p =
                                    Pattern.compile("<H3 .*?ADD_DATE=['\"](.*?)['\"].*?>(.*?)</H3>|<A .*?HREF=['\"](.*?)['\"].*?>(.*?)</A>")
                                // Groups 1 and 2 are a folder's ADD_DATE and name, groups 3 and 4
                                // a link's HREF and text; only one pair is set per match. Tags
                                // must be upper case, need a space after the tag name and sit on
                                // one line, since "." does not cross newlines.
                                val m = p.matcher(fileName2)
                                // Matches come in document order, so each link lands in the
                                // nearest folder heading above it; nested folders are flattened
                                // and all go under the one new book.
                                while (m.find()) {
                                    LogUtil.d(m.group())
                                    // Tells the two alternatives apart by looking for the closing
                                    // H3 in the matched text.
                                    if (m.group().contains("</H3>")) {
                                        currentTip = addTip(
                                            m.group(2),
                                            typeBean.bookId
                                        )
                                        LogUtil.d("1" + m.group(1))
                                        LogUtil.d("2" + m.group(2))
                                    } else {
                                        // Links that come before any folder heading share one
                                        // default folder, created on the first such link only.
                                        if (currentTip == null) {
                                            currentTip = getString(R.string.defaout_folder)?.let {
                                                addTip(
                                                    it,
                                                    typeBean.bookId
                                                )
                                            }
                                        }
                                        val tip = currentTip
                                        if (tip != null) {
                                            val url: String
                                            val title: String = m.group(4)
                                            url = m.group(3)
                                            val typeId = tip.typeId
                                            // Used as the stored host when the URL cannot be
                                            // parsed.
                                            val model: String = Constants.getModel()
                                            var host: String? = null
                                            try {
                                                host = URL(url).host
                                            } catch (e: Exception) {
                                                e.printStackTrace()
                                            }
                                            // collectId 0: the database numbers each link (a time-based id let links saved in the same millisecond replace each other)
                                            val collect = CollectBean(
                                                0,
                                                title,
                                                url,
                                                "",
                                                System.currentTimeMillis(),
                                                System.currentTimeMillis(),
                                                0,
                                                typeId,
                                                2,
                                                false, false, 0, host ?: model
                                            )
                                            collectDao.insertNote(collect)
                                        }
                                        LogUtil.d("" + m.group(3))
                                        LogUtil.d("" + m.group(4))
                                    }
                                }
                                // Runs after all matches are stored, so the toast and the refresh
                                // event come once per import, not once per link.
                                getString(R.string.insert_ok)
                                    ?.let {
                                        util.ToastUtils.showToast(
                                            this@ShareRecActivity,
                                            it
                                        )
                                    }
                                // The same event is posted after a single note is saved in
                                // showEditDialog.
                                org.greenrobot.eventbus.EventBus.getDefault().post(MessBean(0, 0))
                                finish()
                            } else {
                                finish()
                            }
                        }

                    }
                    // The raw HTML is rendered into the dialog through Markwon (tables, HTML).
                    val root = LayoutInflater.from(this@ShareRecActivity)
                        .inflate(R.layout.ly_hmtl_book_dialog, null)
                    // The preview is a TextView despite its id; Markwon renders into it.
                    val webView = root.findViewById<TextView>(R.id.webview)
                    // Creates the settings singleton on first use so the read below has an
                    // instance.
                    if (SPUtils.instance == null) {
                        SPUtils.instance = SPUtils()
                    }
                    val p = SPUtils.instance!!
                    val theme = p.getInt(Constants.THEME_ID)
                    // The table and HTML plugins let the bookmark file's markup show as formatted
                    // text rather than raw tags.
                    val builder = Markwon.builder(this)
                    builder.usePlugin(io.noties.markwon.ext.tables.TablePlugin.create(this))
                    builder.usePlugin(HtmlPlugin.create())
                    builder.build().setMarkdown(webView, content)
                    val dialogBuilder = AlertDialog.Builder(
                        this@ShareRecActivity
                    )
                    dialogBuilder.setTitle(getString(R.string.insert_htmls))
                    dialogBuilder.setView(root)
                    // All three outcomes, confirm, cancel and dismiss, are routed to the same
                    // listener through different wrappers.
                    dialogBuilder.setPositiveButton(getString(R.string.confirm), ErrorTask(listener))
                    dialogBuilder.setNegativeButton(getString(R.string.cancel), ResultTask(listener))
                    dialogBuilder.setOnDismissListener(CancelTask(listener))
                    dialogBuilder.show()
                } else {
                    // A URI whose text starts with "http" opens as a link (type 2) with the URI as
                    // content; the stream read above is not used here.
                    if (data.toString().startsWith("http")) {
                        showEditDialog(fileName, data.toString(), 2)
                    } else {
                        // Drops the extension only when the first dot is past index 0, so
                        // "notes.md" gives "notes" but ".env" stays as is.
                        var title = fileName
                        if (fileName.indexOf(".") > 0) {
                            title = fileName.substring(0, fileName.indexOf("."))
                        }
                        // Names containing ".txt" open as plain text (0), anything else as type 1,
                        // which onResume maps to the markdown option.
                        showEditDialog(title, content, if (fileName.contains(".txt")) 0 else 1)
                    }
                }

            }
        } else if (Intent.ACTION_PROCESS_TEXT == action) {
            // Text chosen from the system text-selection menu takes the same path as shared text.
            val content = currentIntent.getStringExtra(Intent.EXTRA_PROCESS_TEXT)
            if (!TextUtils.isEmpty(content)) {
                content?.let { showEditDialog("", it, 0) }
            }
        } else {
            // Any other action needs extras; the "float" key opens an empty dialog that onResume
            // then fills from the clipboard.
            if (extras!!.containsKey("float")) {
                showEditDialog("", "", 0)
            }
        }
        setTheme(R.style.TransparentStyle)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume of a float intent, so the clipboard is read again each time the
        // activity comes back to the front.
        if (intent.hasExtra("float")) {
            val clipboard: ClipboardManager =
                getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
            val clipData: ClipData? =
                clipboard.primaryClip
            var bufStr = ""
            // Only the first clip item's text is used; a missing or empty clip leaves bufStr as
            // "".
            if (clipData != null && clipboard.hasPrimaryClip()) {
                if (clipData.itemCount > 0) {
                    val item: ClipData.Item = clipData.getItemAt(0)
                    if (item != null && item.text != null && !TextUtils.isEmpty(item.text.toString())) {
                        bufStr = item.text.toString()
                    }
                }
            }
            // While locked, an unchanged clipboard adds nothing; a new one is remembered and gets
            // a leading newline, so clip "x" becomes "\nx".
            var buf: String = if (FloatState.isLock && TextUtils.equals(
                    FloatState.lastClip,
                    bufStr
                )
            ) {
                ""
            } else {
                FloatState.lastClip = bufStr
                (if (FloatState.isLock) "\n" else "") + bufStr
            }
            // Set here so the insert below can splice it in.
            dialog.content = buf
            if (FloatState.isLock) {
                // Inserts the new text into the locked content at lockIndex, or appends it when
                // the index is -1; "hello world" with index 5 and "\nx" gives "hello\nx world".
                // Lock type 2 shows the locked content alone.
                if (FloatState.lockType != 2) {
                    dialog.content =
                        if (FloatState.lockIndex == -1) FloatState.lockContent + buf else FloatState.lockContent.substring(
                            0,
                            FloatState.lockIndex
                        ) + (dialog.content) + FloatState.lockContent.substring(
                            FloatState.lockIndex
                        )
                } else {
                    dialog.content = FloatState.lockContent
                }
                var m = Pattern.compile("https?://[-A-Za-z0-9+&@#/%?=~_|!:,.;*]+[-A-Za-z0-9+&@#/%=~_|*]")
                    .matcher(dialog.content)
                var t: String = ""
                if (m.find()) {
                    t = m.group()
                }
                dialog.setUrl(t)
                dialog.type = FloatState.lockType
            } else {
                // Unlocked, the URL is looked for only in the clipboard text.
                var m = Pattern.compile("https?://[-A-Za-z0-9+&@#/%?=~_|!:,.;*]+[-A-Za-z0-9+&@#/%=~_|*]").matcher(buf)
                var t: String = ""
                if (m.find()) {
                    t = m.group()
                }
                dialog.setUrl(t)
            }
            dialog.getBinding().etContent.setText(dialog.content)
            // Places the cursor just after the inserted text, the +1 counting the added newline;
            // an out-of-range position throws and is caught, leaving the cursor where it was.
            if (FloatState.lockIndex > -1) {
                try {
                    dialog.getBinding().etContent.setSelection(FloatState.lockIndex + bufStr.length + 1)
                    dialog.getBinding().etContent.requestFocus()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            dialog.getBinding().ivLock.setImageResource(
                if (FloatState.isLock) R.drawable.draw_lockk else R.drawable.draw_unlockk
            )
            dialog.updateView()
            // Lock types map to options: 0 text, 1 markdown, 2 link with the URL as content, 3
            // idea, saved as checked type 0 with the type group hidden.
            if (FloatState.isLock) {
                if (FloatState.lockType == 0) {
                    dialog.checkedType = 0
                    dialog.getBinding().rbText.setChecked(true)
                } else if (FloatState.lockType == 1) {
                    dialog.checkedType = 1
                    dialog.getBinding().rbMarkdown.setChecked(true)
                } else if (FloatState.lockType == 2) {
                    dialog.checkedType = 2
                    dialog.getBinding().rbLink.setChecked(true)
                    dialog.getBinding().etContent.setText(dialog.getUrl())
                } else if (FloatState.lockType == 3) {
                    dialog.checkedType = 0
                    dialog.getBinding().rbIdea.setChecked(true)
                    dialog.getBinding().typeGroup.setVisibility(View.GONE)
                }
            } else {
                // Type 0 without a URL hides the link option and keeps the last text or markdown
                // choice; with a URL it switches to link and shows the URL as content.
                if (dialog.type == 0) {
                    if (TextUtils.isEmpty(dialog.getUrl())) {
                        dialog.getBinding().rbLink.setVisibility(View.GONE)
                        if (dialog.checkedType == 0) {
                            dialog.getBinding().rbText
                        } else {
                            dialog.getBinding().rbMarkdown
                        }.setChecked(true)
                        dialog.getBinding().rbIdea.setChecked(false)
                        dialog.getBinding().etContent.setText(dialog.content)
                        dialog.getBinding().rbLink.setVisibility(View.GONE)
                    } else {
                        dialog.checkedType = 2
                        dialog.getBinding().rbLink.setChecked(true)
                        dialog.getBinding().rbText.setChecked(false)
                        dialog.getBinding().rbIdea.setChecked(false)
                        dialog.getBinding().rbMarkdown.setChecked(false)
                        dialog.getBinding().rbLink.setVisibility(View.VISIBLE)
                        dialog.getBinding().etContent.setText(dialog.getUrl())
                    }
                } else if (dialog.type == 1) {
                    dialog.checkedType = 1
                    dialog.getBinding().rbMarkdown.setChecked(true)
                } else if (dialog.type == 2) {
                    dialog.checkedType = 2
                    dialog.getBinding().rbLink.setChecked(true)
                    dialog.getBinding().etContent.setText(dialog.getUrl())
                } else if (dialog.type == 3) {
                    dialog.checkedType = 0
                    dialog.getBinding().rbText.setChecked(true)
                } else if (dialog.type == 4) {
                    dialog.checkedType = 0
                    dialog.getBinding().rbIdea.setChecked(true)
                    dialog.getBinding().typeGroup.setVisibility(View.GONE)
                }
            }
            // Passes the final URL to the dialog after the option and content are settled.
            dialog.updateUrl(dialog.getUrl())
        }
    }

    /**
     * Makes a folder row under the given book with the next id and the next color in the cycle,
     * inserts it and returns it. The index runs 1 to 12 and then wraps to 0.
     */
    fun addTip(name: String, typeId: Int): TipBean {
        // Cycle through the tip colors
        if (colorIndex < colors.size - 1) {
            colorIndex++
        } else {
            colorIndex = 0
        }
        val tipBean = TipBean(
            ++maxTypeId, typeId, if (tips.size > 0) tips[tips.size - 1].order + 1 else 0,
            name, AppApplication.instance.getString(colors[colorIndex]),
            0
        )
        tipDao.insertType(tipBean)
        return tipBean
    }

    /**
     * With no title the first 50 characters of the content become the title, so a 120-character
     * text gives a 50-character title. The callback expects a CollectBean: collectId 0 saves
     * nothing, 1 saves its title as an idea stamped with the current time, any other value saves
     * it as a note and posts the refresh event; every result then closes the activity.
     */
    fun showEditDialog(title: String, content: String, type: Int) {
        var title = title
        val len = content.length
        if (TextUtils.isEmpty(title)) {
            title = content.substring(0, if (len > 50) 50 else len)
        }
        dialog = EditDialog(title, content, type, object : ResultListener<Any?> {
            override fun onResult(o: Any?) {
                val bean = o as CollectBean
                if (bean.collectId != 0) {
                    var msg: String? = ""
                    if (bean.collectId == 1) {
                        ideaDao.insertIdea(IdeaBean(System.currentTimeMillis(), bean.title, 0, 0))
                        msg = getString(R.string.input_idea_ok)
                    } else {
                        collectDao.insertNote(bean)
                        org.greenrobot.eventbus.EventBus.getDefault().post(MessBean(0, 0))
                        msg = getString(R.string.input_zsk)
                    }
                    msg?.let {
                        util.ToastUtils.showToast(
                            this@ShareRecActivity,
                            it
                        )
                    }
                }
                finish()
            }
        })
        dialog.show(supportFragmentManager)
    }

}
