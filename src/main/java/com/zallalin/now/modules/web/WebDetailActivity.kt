/*
 * Shows a saved web note in a WebView. onCreate reads a KNoteBean and scroll offset from the
 * launching intent, chooses between a local file, a cached .mht archive and the live URL, and
 * hands buttons, find-in-page, the seek bar and the ideas drawer to listener objects that call
 * back into this activity's public fields and factory methods. DAOs and the clipboard manager are
 * created lazily through a delegate that drops them when the lifecycle is destroyed. Menu
 * callbacks fetch Markdown from the page through JavaScript before passing it on, and saveAsNote
 * turns text into a NoteBean, inserts it and posts a bus event.
 */
package com.zallalin.now.modules.web

import android.content.ActivityNotFoundException
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.webkit.WebSettings
import android.widget.LinearLayout
import android.widget.TextView
import androidx.drawerlayout.widget.DrawerLayout
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import app.base.BaseActivity
import app.binding.WebDetailBinding as ActivityWebDetailBinding
import callback.Callback2
import app.clicks.ClickDispatcher
import app.dialog.DialogUtils
import com.zallalin.now.AppConfig
import com.zallalin.now.R
import com.zallalin.now.bean.IdeaBean
import com.zallalin.now.bean.KNoteBean
import com.zallalin.now.bean.MessBean
import com.zallalin.now.bean.NoteBean
import com.zallalin.now.db.AppDataBase
import hashing.MessageDialog as HintDialog
import hashing.AppSettings as Prefs
import dialog.DialogHelper
import org.greenrobot.eventbus.EventBus as MessageBus
import hashing.StringConstants
import application.BaseApplication
import app.common.MarkdownUtils
import app.common.AppInfo
import app.folder.NoteInfoDialog
import app.ideas.BackKeyListener
import app.ideas.ClipboardChangeListener
import app.ideas.FindClickListener
import app.ideas.FindResultListener
import app.ideas.IdeaDrawerListener
import app.ideas.ImageLongClickListener
import app.ideas.MarkdownValueCallback
import app.ideas.SaveArchiveClickListener
import app.ideas.ToolbarMenuClickListener
import app.ideas.WebDetailChromeClient
import app.ideas.WebDetailClickListener
import app.scrollbar.WebViewSeekListener
import util.ToastUtils as ToastHelper
import app.util.copyToClipboard
import views.ViewUtils as WebViewUtils
import java.io.File
import java.lang.reflect.Method
import kotlin.reflect.KProperty

/**
 * 详情界面
 */
class WebDetailActivity : BaseActivity() {

    /**
     * Assigned in onCreate; reading binding or any view before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var actBinding: ActivityWebDetailBinding
    val binding: ActivityWebDetailBinding get() = actBinding
    /**
     * Comes from the "bean" serializable extra and is cast without a null check, so starting this
     * activity without that extra fails in onCreate.
     */
    lateinit var bean: KNoteBean
    @JvmField var title: String? = null
    var content: String? = null
    /**
     * True only for a note that is not deleted and when the "open_pencel" preference is on; in
     * that case a clipboard listener is registered.
     */
    @JvmField var autoSaveIdea = false
    var clipboardListener: ClipboardChangeListener? = null
    /**
     * Starts from the "scrollY" intent extra, or 0 when the extra is absent.
     */
    @JvmField var scrollY = 0

    /**
     * Lazy, lifecycle-scoped property: the supplier runs on the first read and the result is
     * cached until onDestroy, which clears it and removes this observer. The observer is added
     * when the property is initialised, during construction of the activity.
     */
    private class AutoCleanDelegate<T : Any>(
        owner: LifecycleOwner,
        private val supplier: () -> T,
    ) {
        private var value: T? = null

        init {
            owner.lifecycle.addObserver(object : DefaultLifecycleObserver {
                override fun onDestroy(source: LifecycleOwner) {
                    owner.lifecycle.removeObserver(this)
                    // A read after this runs the supplier again and caches the new value; since
                    // the observer is gone, that value is never cleared.
                    value = null
                }
            })
        }

        /**
         * thisRef is typed LifecycleOwner, so this delegate can only back properties of lifecycle
         * owners.
         */
        operator fun getValue(thisRef: LifecycleOwner, property: KProperty<*>): T {
            if (value == null) {
                value = supplier()
            }
            // T is bounded by Any, so the supplier's result is non-null and the assertion holds
            // once value has been set just above.
            return value!!
        }
    }

    val collectDao by AutoCleanDelegate(this) {
        AppDataBase.getInstance().collectdbDao()
    }

    val typeDao by AutoCleanDelegate(this) {
        AppDataBase.getInstance().typeDao()
    }

    val ideaDao by AutoCleanDelegate(this) {
        AppDataBase.getInstance().ideadbDao()
    }

    /**
     * The supplier reads bean.collectId, so the first read must come after onCreate has set bean.
     * The list is cached from that first read and is not refreshed by later inserts;
     * createIdeaCallback sets cloudPoint itself.
     */
    val list4 by AutoCleanDelegate(this) {
        ideaDao.getIdeasByType(bean.collectId) as ArrayList<IdeaBean>
    }
    /**
     * Ends with a slash so that the menu's "pdf" appends a subfolder name.
     */
    val baseDir = BaseApplication.rootPath + "/"
    /**
     * Flipped by more-menu option 2 each time the user agent is switched.
     */
    var usingDefaultUa = true

    val clipboardManager by AutoCleanDelegate(this) {
        getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
    }

    @JvmField var searchQuery = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        applyStatusBarColor(R.attr.colorPrimaryContainer, AppConfig.themeMode == 0)
        applyNavigationBarColor(R.attr.colorPrimaryContainer)
        actBinding = ActivityWebDetailBinding.inflate(layoutInflater)
        setContentView(actBinding.root)
        // The top view starts hidden.
        actBinding.topview.visibility = View.GONE
        scrollY = intent.getIntExtra("scrollY", 0)
        bean = intent.getSerializableExtra("bean") as KNoteBean
        title = bean.title
        content = bean.content
        // Cache path built from the normalised title, for example filesDir/html/<normalised
        // title>.mht. It decides both what to load and whether the offline button shows.
        val filePath = "${filesDir.path}/html/" + MarkdownUtils.MarkdownParser.normalizeForSearch(title) + ".mht"
        // A deleted note gets no menu layout, no clipboard listener and no edit, pencil or forward
        // handlers.
        if (bean.isdelete) {
            actBinding.lyMenu.visibility = View.GONE
        } else {
            autoSaveIdea = Prefs.getInstance()
                .getBoolean("open_pencel", false)
            if (autoSaveIdea) {
                clipboardListener = ClipboardChangeListener(this)
                // This first read of clipboardManager creates the cached service; onDestroy
                // removes the same listener.
                clipboardManager.addPrimaryClipChangedListener(clipboardListener)
            }
            actBinding.btnPencel.visibility = View.VISIBLE
            actBinding.cloudPoint.visibility =
                if (list4.size > 0) View.VISIBLE else View.GONE
            // Locked closed so a swipe cannot open the drawer.
            actBinding.drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
            actBinding.btnPencel.setOnClickListener(WebDetailClickListener(this, 0))
            actBinding.btnForword.setOnClickListener(ClickDispatcher(18, this))
            actBinding.btnEdit.setOnClickListener(ToolbarMenuClickListener(this, 0))
        }
        actBinding.drawer.setScrimColor(Color.TRANSPARENT)
        val navView = actBinding.navView1
        val view = navView.getHeaderView(0) as LinearLayout
        val re = view.findViewById<RecyclerView>(R.id.rv_idea)
        val idea_title = view.findViewById<TextView>(R.id.tv_ideatitle)
        val llSearch = view.findViewById<LinearLayout>(R.id.rl_search)
        idea_title.text = title
        llSearch.visibility = View.GONE
        navView.getChildAt(0).isVerticalScrollBarEnabled = false
        actBinding.drawer.addDrawerListener(IdeaDrawerListener(this, re))
        actBinding.btnBack.setOnClickListener(WebDetailClickListener(this, 1))
        actBinding.btnSearch.setOnClickListener(FindClickListener(this, 1))
        // One listener instance receives both seek-bar changes and WebView scroll changes.
        val listener = WebViewSeekListener(actBinding.updatewv, actBinding.editSeekbar)
        actBinding.editSeekbar.setOnSeekBarChangeListener(listener)
        actBinding.updatewv.setOnScrollChangedListener(listener)
        actBinding.updatewv.webViewClient = WebDetailClient(this)
        actBinding.updatewv.webChromeClient = WebDetailChromeClient(this)
        // wv loads the bundled html2md page, separate from updatewv, which shows the note.
        actBinding.wv.loadUrl("file:///android_asset/html2md/index.html")
        //注册长按事件
        actBinding.updatewv.isLongClickable = true
        actBinding.updatewv.setOnLongClickListener(ImageLongClickListener(this))
        actBinding.updatewv.setOnKeyListener(BackKeyListener(this))
        if (content != null) {
            if (!content!!.startsWith("http")) {
                actBinding.updatewv.loadUrl("file:///$content")
            } else {
                if (File(filePath).exists()) {
                    actBinding.updatewv.loadUrl("file:///$filePath")
                } else if (content != null) {
                    actBinding.updatewv.loadUrl(content!!)
                }
            }
        }
        // True when the cached archive exists, or when content is a non-http path to an existing
        // file. Only when false does the "quick_offlineweb" preference, default true, decide
        // whether the offline button shows.
        val hasMht = File(filePath).exists() ||
                (content != null && content?.startsWith("http") != true &&
                        (content?.let { File(it).exists() } ?: false))
        if (hasMht) {
            actBinding.btnOffline.visibility = View.GONE
        } else {
            if (Prefs.getInstance().getBoolean("quick_offlineweb", true)) {
                actBinding.btnOffline.visibility = View.VISIBLE
            } else {
                actBinding.btnOffline.visibility = View.GONE
            }
        }
        // Loads WebSettingsClassic by reflection to set its "inverted" properties. Any failure,
        // such as the class not being found, is caught and printed so that onCreate continues.
        try {
            val clsWebSettingsClassic = classLoader.loadClass("android.webkit.WebSettingsClassic")
            val my: Method = clsWebSettingsClassic.getMethod("setProperty", String::class.java, String::class.java)
            my.invoke(actBinding.updatewv.getSettings(), "inverted", "true")
            my.invoke(actBinding.updatewv.getSettings(), "inverted_contrast", "1")
        } catch (e: Exception) {
            e.printStackTrace()
        }
        actBinding.btnOffline.setOnClickListener(SaveArchiveClickListener(this, 1))
        actBinding.updatewv.setFindListener(FindResultListener(this))
        actBinding.etKeyword.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, i: Int, i1: Int, i2: Int) {
            }

            override fun onTextChanged(s: CharSequence, i: Int, i1: Int, i2: Int) {
            }

            // An empty field clears the highlights and resets the counter to "0/0"; a non-empty
            // one starts an async search whose results arrive through FindResultListener. Both
            // checks read the same text, so exactly one branch acts.
            override fun afterTextChanged(s: Editable) {
                //输入的文字为空
                if (TextUtils.isEmpty(actBinding.etKeyword.getText().toString())) {
                    actBinding.updatewv.clearMatches()
                    actBinding.tvInfo.text = "0/0"
                }
                val textStr = s.toString() //获取输入的字符串
                if (!TextUtils.isEmpty(textStr)) {
                    actBinding.updatewv.findAllAsync(textStr)
                }
            }
        })
        actBinding.btnMenu.setOnClickListener(ToolbarMenuClickListener(this, 1))
        actBinding.btnTop.setOnClickListener(WebDetailClickListener(this, 2))
        actBinding.btnNext.setOnClickListener(FindClickListener(this, 2))
        actBinding.btnLast.setOnClickListener(FindClickListener(this, 0))
        actBinding.btnCancel.setOnClickListener(SaveArchiveClickListener(this, 0))
        try {
            // With followSystem the WebView follows systemDark; otherwise dark mode is on only
            // when themeMode is 2. Exceptions are printed and ignored.
            if (AppConfig.followSystem) {
                WebViewUtils.setDarkMode(actBinding.updatewv, AppConfig.systemDark)
            } else {
                WebViewUtils.setDarkMode(actBinding.updatewv, AppConfig.themeMode == 2)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * If the delegate has already cleared its cache, reading clipboardManager here simply fetches
     * the service again before removing the listener.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (clipboardListener != null) {
            clipboardManager.removePrimaryClipChangedListener(clipboardListener)
        }
        clipboardListener = null
    }

    /**
     * 显示笔记详情信息
     */
    fun showNoteInfo() {
        // collectId is passed only when the launching intent carries the "bean" extra, otherwise
        // null.
        val dialog = NoteInfoDialog(
            this, bean.createTime, bean.editTime, bean.title.length, bean.action,
            if (intent.hasExtra("bean")) bean.collectId else null, bean.content,
            bean.shortcut
        )
        dialog.bindData()
    }

    /**
     * 保存输入的灵感
     */
    fun createIdeaCallback(): Callback2<String> = object : Callback2<String> {
        // Stores the text with the current time, the note's collectId and the page's current
        // vertical scroll offset, then shows the dot because at least one idea now exists.
        override fun onResult(text: String) {
            ideaDao.insertIdea(
                IdeaBean(System.currentTimeMillis(), text, bean.collectId, actBinding.updatewv.scrollY)
            )
            actBinding.cloudPoint.visibility = View.VISIBLE
            ToastHelper.show(this@WebDetailActivity, getString(R.string.input_pencel))
        }
    }

    /**
     * 菜单选项处理
     */
    fun createMenuCallback(title: String): Callback2<Int> = object : Callback2<Int> {
        // Options 0–2, 4 and 5 act and return. Options 3 and 6 assign callback and fall through to
        // the Markdown fetch below. Any other value returns, which is what lets the compiler treat
        // callback as definitely assigned after the when.
        override fun onResult(t: Int) {
            val callback: Callback2<String>
            when (t) {
                0 -> {
                    actBinding.wvprogressbar.visibility = View.VISIBLE
                    // Reloads the note's original content address with the progress bar visible.
                    content?.let { actBinding.updatewv.loadUrl(it) }
                    return
                }
                1 -> {
                    val shareIntent = Intent()
                    shareIntent.action = Intent.ACTION_SEND
                    shareIntent.type = "text/plain"
                    shareIntent.putExtra(Intent.EXTRA_SUBJECT, bean.title)
                    shareIntent.putExtra(Intent.EXTRA_TEXT, bean.title + bean.content)
                    startActivity(Intent.createChooser(shareIntent, "Share"))
                    return
                }
                2 -> {
                    this@WebDetailActivity.copyToClipboard(bean.content)
                    ToastHelper.show(this@WebDetailActivity, getString(R.string.copy_success))
                    return
                }
                3 -> {
                    showLoading(getString(R.string.gettting), false)
                    callback = ContentCallback(this@WebDetailActivity)
                }
                4 -> {
                    // Without storage access the request is made and this selection ends; the user
                    // must choose the option again.
                    if (!AppInfo.Helper.hasStorageAccess(this@WebDetailActivity)) {
                        requestStorageAccess()
                        return
                    }
                    // The PDF path sits under filesDir/temp, while the dialog offers baseDir +
                    // "pdf" as the target; PdfPrintCallback receives both the temp path and the
                    // file name.
                    val fileName = MarkdownUtils.MarkdownParser.normalizeForSearch(title) + ".pdf"
                    val path = filesDir.path + "/temp/" + fileName
                    val file = File(path)
                    DialogHelper.showSaveAs(
                        this@WebDetailActivity, getString(R.string.saveas), arrayOf(baseDir + "pdf"),
                        PdfPrintCallback(this@WebDetailActivity, path, fileName, file)
                    )
                    return
                }
                5 -> {
                    val url = content
                    if (url != null) {
                        val viewIntent = Intent()
                        viewIntent.action = Intent.ACTION_VIEW
                        viewIntent.data = Uri.parse(url)
                        try {
                            // When no app can open the URL, the exception is printed and nothing
                            // is shown to the user.
                            startActivity(viewIntent)
                        } catch (e: ActivityNotFoundException) {
                            e.printStackTrace()
                        }
                    }
                    return
                }
                6 -> {
                    // Both the licence check (the same as the editor's AI action) and the "ai_enabled" preference must pass, and it
                    // defaults to false. Each failure shows its own message.
                    if (!StringConstants.StringMatchers.containsSeparatorA(BaseApplication.appContext)) {
                        ToastHelper.show(this@WebDetailActivity, StringConstants.StringMatchers.getKeywordK())
                        return
                    }
                    if (!Prefs.getInstance().getBoolean("ai_enabled", false)) {
                        ToastHelper.show(this@WebDetailActivity, getString(R.string.ai_open_hint))
                        return
                    }
                    callback = AiSummaryCallback(this@WebDetailActivity)
                }
                else -> return
            }
            // 本地页面无法取得 Markdown，提示刷新
            if (actBinding.updatewv.url.toString().startsWith("file://")) {
                // The callback still receives an empty string, so it runs even though no Markdown
                // was read.
                HintDialog(this@WebDetailActivity, getString(R.string.refresh_html)).show()
                callback.onResult("")
                return
            }
            // Calls the page's getMarkdown() function; MarkdownValueCallback receives the
            // JavaScript result and passes it on to callback.
            actBinding.updatewv.evaluateJavascript(
                "getMarkdown()", MarkdownValueCallback(this@WebDetailActivity, callback)
            )
        }
    }

    /**
     * 更多菜单选项处理
     */
    fun createMoreMenuCallback(title: String): Callback2<Int> = object : Callback2<Int> {
        override fun onResult(t: Int) {
            when (t) {
                0 -> {
                    // Each idea is followed by two spaces and a newline, a Markdown hard line
                    // break: ideas "a" and "b" give "a  \nb  \n". With t = 8, saveAsNote uses a
                    // time-based id and shows the plain save message.
                    val ideas = ideaDao.getIdeasByType(bean.collectId) as ArrayList<IdeaBean>
                    var text = ""
                    for (idea in ideas) {
                        text = text + idea.text + "  \n"
                    }
                    saveAsNote(this@WebDetailActivity, title, text, 0, 8)
                }
                // The view-source: prefix makes the WebView show the page source of content.
                1 -> actBinding.updatewv.loadUrl("view-source:$content")
                2 -> try {
                    val settings: WebSettings
                    val userAgent: String
                    // Toggles between a fixed desktop Chrome string and the platform default, then
                    // reloads so the page is fetched again with the new agent.
                    if (usingDefaultUa) {
                        usingDefaultUa = false
                        settings = actBinding.updatewv.settings
                        userAgent =
                            "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/91.0.4472.124 Safari/537.36"
                    } else {
                        usingDefaultUa = true
                        settings = actBinding.updatewv.settings
                        userAgent = WebSettings.getDefaultUserAgent(this@WebDetailActivity)
                    }
                    settings.userAgentString = userAgent
                    actBinding.updatewv.reload()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    companion object {
        @JvmField var pendingQuery = ""

        /**
         * 另存为笔记
         */
        @JvmStatic
        fun saveAsNote(activity: WebDetailActivity, title: String, mdContent: String, c: Int, t: Int) {
            // t 为标志位：4 显示转换成功提示，8 使用当前时间作为 id
            val transformed = (t and 4) != 0
            // Bit 8 takes the id from currentTimeMillis().toInt(), which keeps only the low 32
            // bits and can be negative; otherwise c is used. t = 12 sets both bits: a time-based
            // id and the conversion message. t = 0 uses c and the save message.
            val s = if ((t and 8) != 0) System.currentTimeMillis().toInt() else c
            val bean = NoteBean(
                s,
                title, //标题
                mdContent + "\n\n" + "[$title](" + activity.content + ")", //内容
                "",
                System.currentTimeMillis(),
                System.currentTimeMillis(),
                0,
                activity.bean.type,
                1,
                false,
                false,
                System.currentTimeMillis(),
                activity.bean.host
            )
            activity.collectDao.insertNote(bean) //插入
            // Posted on the default EventBus after insertNote returns.
            MessageBus.getDefault().post(MessBean(0, 0))
            val tip = if (transformed) {
                activity.getString(R.string.transfrom_ok)
            } else {
                activity.getString(R.string.save) + activity.getString(R.string.success)
            }
            ToastHelper.show(activity, tip)
        }
    }
}
