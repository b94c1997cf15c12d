/*
 * Shows a saved knowledge entry (KnowledgeBean) in a ReadWebView and offers in-page search,
 * offline archiving, saving into the collection store and a Markdown view. onCreate reads the bean
 * from the intent, wires the listener classes (each gets this activity and reads or changes its
 * public fields and bindings), picks a local, archived or remote URL to load, and applies dark
 * rendering. Two WebViews share one JavaScript bridge name. updatewv sends page source to
 * SourceResultListener. mdwv loads turndown.js through TurndownClient and sends Markdown to
 * MarkdownResultListener. saveOfflinePage writes a .mht file under the same name onCreate checks,
 * so later launches can find it.
 */
package com.zallalin.now.modules.others

import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.Paint
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.webkit.JavascriptInterface
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.webkit.WebSettingsCompat
import androidx.webkit.WebViewFeature
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.zallalin.now.R
import com.zallalin.now.ThemeConfig
import com.zallalin.now.bean.CollectBean
import com.zallalin.now.bean.IdeaBean
import com.zallalin.now.bean.KnowledgeBean
import com.zallalin.now.bean.MessBean
import com.zallalin.now.common.ui.ArchiveSavedTask
import com.zallalin.now.common.ui.BaseActivity
import com.zallalin.now.common.ui.CancelClickListener
import com.zallalin.now.common.ui.ClipChangedListener
import com.zallalin.now.common.ui.CloseClickListener
import com.zallalin.now.common.ui.DetailWebViewClient
import com.zallalin.now.common.ui.ForwordClickListener
import com.zallalin.now.common.ui.LastClickListener
import com.zallalin.now.common.ui.MarkdownResultListener
import com.zallalin.now.common.ui.MenuClickListener
import com.zallalin.now.common.ui.MenuLayoutClickListener
import com.zallalin.now.common.ui.NextClickListener
import com.zallalin.now.common.ui.OfflineClickListener
import com.zallalin.now.common.ui.OfflineLongClickListener
import com.zallalin.now.common.ui.PencelClickListener
import com.zallalin.now.common.ui.ProgressChromeClient
import com.zallalin.now.common.ui.RestoreClickListener
import com.zallalin.now.common.ui.SearchClickListener
import com.zallalin.now.common.ui.SearchFindListener
import com.zallalin.now.common.ui.SourceResultListener
import com.zallalin.now.common.ui.TopClickListener
import com.zallalin.now.common.ui.WebKeyListener
import com.zallalin.now.common.ui.WebLongClickListener
import com.zallalin.now.dao.CollectDao
import com.zallalin.now.dao.IdeaDao
import com.zallalin.now.dao.KnowledgeDao
import com.zallalin.now.dao.MessDao
import com.zallalin.now.dao.NoteDao
import com.zallalin.now.databinding.ActivityWebdetailBinding
import com.zallalin.now.databinding.ItemMenuBinding
import com.zallalin.now.db.AppDataBase
import com.zallalin.now.tag.TagDao
import com.zallalin.now.utils.ColorFilters
import com.zallalin.now.utils.Constants
import hashing.AppSettings as SettingUtils
import com.zallalin.now.weight.ReadWebView
import java.io.File
import java.io.IOException
import java.util.regex.Pattern
import lIiu4e28I.Iu4e28iL.IL1Iii.lu4e28Li1LL.Lu4e281l.Iu4e28iL_2
import org.greenrobot.eventbus.EventBus

/**
 * Fields are public where the listener classes built with this activity need to read or change
 * them, for example the DAOs, bean, draftText and searchKeyword.
 */
class WebDetailActivity : BaseActivity() {
    private lateinit var title: String
    lateinit var url: String
    lateinit var list: ArrayList<IdeaBean>
    var copyAllowed: Boolean = false //“允许复制”控制开关
    var inCollection: Boolean = false //“读藏关联”控制开关
    lateinit var actBinding: ActivityWebdetailBinding
    lateinit var bean: KnowledgeBean
    var clipboard: ClipboardManager? = null
    var clipListener: ClipboardManager.OnPrimaryClipChangedListener? = null
    lateinit var collectDao: CollectDao
    lateinit var ideadbDao: IdeaDao
    lateinit var itemMenubinding: ItemMenuBinding
    lateinit var knowledgeDao: KnowledgeDao
    lateinit var messDao: MessDao
    lateinit var noteDao: NoteDao
    lateinit var tagDao: TagDao
    /**
     * Settings are read once per instance; ALLOW_COPY, READ_COLLECT and OFFLINE_MODE are only read
     * in onCreate, so changing them takes effect on the next launch.
     */
    var utils: SettingUtils = SettingUtils.getInstance()
    var draftText: String = ""
    val htmlBasePath: String = "${Constants.getBasePath()}/"
    var searchKeyword: String = ""

    companion object {
        const val defaultMode = 0

        @JvmStatic
        fun handleUrlOverride(activity: WebDetailActivity, view: WebView, uri: Uri): Boolean {
            val url = uri.toString()
            val parse = Uri.parse(url)
            val packageManager = activity.packageManager
            val intent = Intent(Intent.ACTION_VIEW).setData(parse)
            return when {
                // External web links stay inside updatewv; a URL starting with http that contains
                // the app's own package name falls through to the intent check below.
                url.startsWith("http") && !url.contains("com.zallalin.now") -> {
                    activity.actBinding.updatewv.loadUrl(url)
                    true
                }
                // Only URLs containing the package name get the confirmation dialog; other
                // resolvable non-web URLs, and URLs no activity can handle, are consumed without
                // any action.
                intent.resolveActivity(packageManager) != null -> {
                    if (url.contains("com.zallalin.now")) {
                        val title = activity.getString(R.string.warm_hint)
                        val msg = activity.getString(R.string.gothreeapp)
                        // buttons holds two labels, so the positive and negative buttons are added
                        // and the neutral branch below is not taken.
                        val buttons = arrayListOf(
                            activity.getString(R.string.allow),
                            activity.getString(R.string.refuse)
                        )
                        // Only the allow button starts the ACTION_VIEW intent; refuse and neutral
                        // do nothing beyond closing the dialog.
                        val allowCb: () -> Unit = { activity.startActivity(intent) }
                        val refuseCb: () -> Unit = {}
                        val neutralCb: () -> Unit = {}
                        val builder = MaterialAlertDialogBuilder(activity)
                        builder.setTitle(title)
                        builder.setMessage(msg)
                        builder.setPositiveButton(buttons[0]) { _, _ -> allowCb() }
                        if (buttons.size > 1) {
                            builder.setNegativeButton(buttons[1]) { _, _ -> refuseCb() }
                        }
                        if (buttons.size > 2) {
                            builder.setNeutralButton(buttons[2]) { _, _ -> neutralCb() }
                        }
                        builder.show()
                    }
                    true
                }
                else -> true
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        knowledgeDao = AppDataBase.getInstance().knowledgeDao()
        collectDao = AppDataBase.getInstance().collectDao()
        noteDao = AppDataBase.getInstance().noteDao()
        messDao = AppDataBase.getInstance().messDao()
        ideadbDao = AppDataBase.getInstance().ideaDao()
        actBinding = ActivityWebdetailBinding.bind(
            layoutInflater.inflate(R.layout.act_webdetail, null, false)
        )
        setContentView(actBinding.root)
        actBinding.rlMain.visibility = View.GONE
        // The caller must put a KnowledgeBean under "bean"; a missing or different extra makes
        // this cast throw. title and url come from the bean, and url holds its content field.
        bean = intent.getSerializableExtra("bean") as KnowledgeBean
        title = bean.title
        url = bean.content
        // 去掉标题中的特殊符号作为离线文件名
        val cleanTitle = Pattern.compile("[`~!@#\$%^&*()+=|{}':;',\\[\\].<>/?~\uff01@#\uffe5%\u2026\u2026&*\uff08\uff09\u2014\u2014+|{}\u3010\u3011\u2018\uff1b\uff1a\u201d\u201c\u2019\u3002\uff0c\u3001\uff1f]")
            .matcher(title).replaceAll("").trim { it <= ' ' }
        // This must stay identical to the path built in saveOfflinePage (same character filter,
        // html folder, .mht suffix), or saved archives would never be found here.
        val path =
            "${getExternalFilesDir(null)?.path}/html/$cleanTitle.mht"
        // Deleted entries only get the restore button. The clipboard listener, offline buttons and
        // list are set up in the else branch only, so list stays uninitialized for deleted beans.
        if (bean.isdelete) {
            actBinding.btnRevise.visibility = View.GONE
            actBinding.btnBack.visibility = View.VISIBLE
            actBinding.btnBack.setImageResource(R.drawable.draw_reverse)
            actBinding.btnBack.setOnClickListener(RestoreClickListener(this))
        } else {
            copyAllowed = utils.getBoolean(Constants.ALLOW_COPY)
            inCollection = utils.getBoolean(Constants.READ_COLLECT)
            //注册剪贴板监听(只有在启用了“读藏关联”或“允许复制”的情况下才注册)
            if (copyAllowed || inCollection) {
                clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                clipListener = ClipChangedListener(this)
                clipboard!!.addPrimaryClipChangedListener(clipListener)
            }
            actBinding.btnOffline.visibility = View.VISIBLE
            // Ideas linked to this entry's collectId decide whether the pencil button is shown:
            // with zero ideas it is hidden.
            list = ideadbDao.getByCollectId(bean.collectId) as ArrayList<IdeaBean>
            actBinding.btnPencel.visibility = if (list.size > 0) View.VISIBLE else View.GONE
            actBinding.btnOffline.setOnClickListener(OfflineClickListener(this))
            actBinding.btnOffline.setOnLongClickListener(OfflineLongClickListener(this))
            actBinding.imgPencel.setOnClickListener(PencelClickListener(this))
        }

        //取消搜索
        actBinding.btnCancel.setOnClickListener(CancelClickListener(this))
        actBinding.btnSearch.setOnClickListener(SearchClickListener(this))
        actBinding.btnTop.setOnClickListener(TopClickListener(this))
        // Both WebViews expose an object named java_obj; since JsBridge routes showSource and
        // showMd to the same listener, what arrives depends on which WebView the script ran in.
        actBinding.updatewv.addJavascriptInterface(
            JsBridge(SourceResultListener(this)),
            "java_obj"
        )
        actBinding.mdwv.addJavascriptInterface(
            JsBridge(MarkdownResultListener(this)),
            "java_obj"
        )
        // mdwv gets TurndownClient, which serves turndown.js locally and pushes the rendered
        // Markdown back once the page finishes.
        actBinding.mdwv.webViewClient = TurndownClient(this)

        actBinding.updatewv.webChromeClient = ProgressChromeClient(this)

        actBinding.updatewv.isLongClickable = true
        actBinding.updatewv.setOnLongClickListener(WebLongClickListener(this))
        actBinding.updatewv.webViewClient = DetailWebViewClient(this)

        actBinding.updatewv.setOnKeyListener(WebKeyListener(this))

        val isOffline = utils.getBoolean(Constants.OFFLINE_MODE)

        // A url not starting with http is treated as a local file path. For web URLs the archived
        // .mht is used only when it exists and offline mode is on; otherwise the live page loads.
        if (!url.startsWith("http")) {
            actBinding.updatewv.loadUrl("file:///" + url)
        } else {
            //本地存在且用户启用开关 则加载本地网页
            if (File(path).exists() && isOffline) {
                actBinding.updatewv.loadUrl("file:///$path")
            } else {
                actBinding.updatewv.loadUrl(url)
            }
        }
        //网页尚未离线保存、又不是已存在的本地文件且启用了离线开关时显示菜单
        actBinding.btnMenu.visibility =
            if ((!File(path).exists() && (url.startsWith("http") || !File(url).exists())) && isOffline) View.VISIBLE else View.GONE
        // Reflection sets inverted rendering through WebSettingsClassic; if the class or method is
        // missing or settings is not that type, the exception is swallowed and setup continues.
        try {
            val webviewClass = classLoader.loadClass("android.webkit.WebSettingsClassic")
            val mSetForceDarkField = webviewClass.getMethod(
                "setProperty",
                String::class.java, String::class.java
            )
            mSetForceDarkField.invoke(actBinding.updatewv.settings, "inverted", "true")
            mSetForceDarkField.invoke(actBinding.updatewv.settings, "inverted_contrast", "1")
        } catch (e: Exception) {
        }

        actBinding.btnMenu.setOnClickListener(MenuClickListener(this))

        actBinding.updatewv.setFindListener(SearchFindListener(this))

        // Matches are reported through the SearchFindListener set above, not by this watcher.
        actBinding.etKeyword.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                p0: CharSequence,
                p1: Int,
                p2: Int,
                p3: Int
            ) {
            }

            override fun onTextChanged(
                p0: CharSequence,
                p1: Int,
                p2: Int,
                p3: Int
            ) {
            }

            // An empty field clears highlights and resets the counter to 0/0; any other text
            // starts a new async search, replacing the previous matches.
            override fun afterTextChanged(p0: Editable) {
                // 当编辑内容为空时，清空高亮
                if (TextUtils.isEmpty(actBinding.etKeyword.text.toString())) {
                    actBinding.updatewv.clearMatches()
                    actBinding.tvInfo.text = "0/0"
                }
                val keyword = p0.toString()
                // 当编辑内容不为空时，直接进行查找
                if (!TextUtils.isEmpty(keyword)) {
                    actBinding.updatewv.findAllAsync(keyword)
                }
            }
        })
        actBinding.btnNext.setOnClickListener(NextClickListener(this))
        actBinding.btnLast.setOnClickListener(LastClickListener(this))
        actBinding.btnClose.setOnClickListener(CloseClickListener(this))
        actBinding.btnForword.setOnClickListener(ForwordClickListener(this))
        actBinding.lyMenu.setOnClickListener(MenuLayoutClickListener(this))
        // 滚动时隐藏/显示按钮
        var screenResult = true
        (actBinding.updatewv).setOnScrollChangedListener(object :
            ReadWebView.OnScrollChangedListener {
            // Positive scrollY slides btnRevise 200px down and negative brings it back;
            // screenResult records the current state so each animation runs once per direction
            // change, and zero changes nothing.
            override fun onScrollChanged(scrollX: Int, scrollY: Int) {
                if (scrollY > 0 && screenResult) {
                    screenResult = false
                    actBinding.btnRevise.animate().translationY(200f).setDuration(
                        200L
                    ).start()
                } else
                    if (scrollY < 0) {
                        if (screenResult) {
                            return
                        }
                        screenResult = true
                        actBinding.btnRevise.animate().translationY(0f)
                            .setDuration(
                                200L
                            ).start()
                    }

            }
        })

        // With the custom theme, ThemeConfig.isDark decides; otherwise nightMode == 2 counts as
        // dark. The FORCE_DARK WebView feature is preferred, and a hardware-layer colour filter is
        // used when it is unsupported.
        try {
            val viewDark = actBinding.updatewv
            if (ThemeConfig.useCustom) {
                if (ThemeConfig.isDark) {
                    if (WebViewFeature.isFeatureSupported("FORCE_DARK")) {
                        WebSettingsCompat.setForceDark(
                            viewDark.settings, WebSettingsCompat.FORCE_DARK_ON
                        )
                    } else {
                        // setConcat applies its second matrix first, so each pixel is desaturated
                        // to grey and then mapped through NIGHT_MATRIX.
                        viewDark.setLayerType(View.LAYER_TYPE_HARDWARE, Paint().apply {
                            colorFilter = ColorMatrixColorFilter(
                                ColorMatrix().apply {
                                    setConcat(
                                        ColorMatrix().apply {
                                            set(ColorFilters.NIGHT_MATRIX)
                                        },
                                        ColorMatrix().apply {
                                            setSaturation(0F)
                                        }
                                    )
                                }
                            )
                        })
                    }
                } else {
                    if (WebViewFeature.isFeatureSupported("FORCE_DARK")) {
                        WebSettingsCompat.setForceDark(
                            viewDark.settings, WebSettingsCompat.FORCE_DARK_OFF
                        )
                    } else {
                        // Passing a null paint removes any colour filter applied earlier.
                        viewDark.setLayerType(View.LAYER_TYPE_HARDWARE, null)
                    }
                }
            } else {
                // Same dark or light choice as the custom branch, driven by the inherited
                // nightMode instead of ThemeConfig.
                if (nightMode == 2) {
                    if (WebViewFeature.isFeatureSupported("FORCE_DARK")) {
                        WebSettingsCompat.setForceDark(
                            viewDark.settings, WebSettingsCompat.FORCE_DARK_ON
                        )
                    } else {
                        viewDark.setLayerType(View.LAYER_TYPE_HARDWARE, Paint().apply {
                            colorFilter = ColorMatrixColorFilter(
                                ColorMatrix().apply {
                                    setConcat(
                                        ColorMatrix().apply {
                                            set(ColorFilters.NIGHT_MATRIX)
                                        },
                                        ColorMatrix().apply {
                                            setSaturation(0F)
                                        }
                                    )
                                }
                            )
                        })
                    }
                } else {
                    if (WebViewFeature.isFeatureSupported("FORCE_DARK")) {
                        WebSettingsCompat.setForceDark(
                            viewDark.settings, WebSettingsCompat.FORCE_DARK_OFF
                        )
                    } else {
                        viewDark.setLayerType(View.LAYER_TYPE_HARDWARE, null)
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Only nightMode 0 gets light status bar icons; any other value, including 2, gets dark
        // styling.
        if (nightMode == 0) {
            lightStatusBar()
        } else {
            darkStatusBar()
        }
    }

    /**
     * Inserts a CollectBean with type and host copied from the current bean, notifies subscribers
     * through EventBus, then passes a message chosen by isTransform to Iu4e28iL_2.
     */
    fun saveToCollect(title: String, content: String, isTransform: Boolean) {
        val id = System.currentTimeMillis().toInt()
        // 摘要最多取前160个字符
        var summary = content
        // The summary keeps at most the first 160 characters: a 500-character content gives a
        // 160-character summary, and content of 160 or fewer is kept whole.
        if (content.length > 160) {
            summary = content.substring(0, 160)
        }
        // Creation and update times both come from a fresh System.currentTimeMillis() call, so
        // they can differ by a few milliseconds.
        val collectBean = CollectBean(
            id, title, content, summary, System.currentTimeMillis(), System.currentTimeMillis(),
            0L, bean.type, 1, false, false, 0L, bean.host
        )
        collectDao.insert(collectBean)
        // Posted after the insert so that subscribers reading the collection table already see the
        // new row.
        EventBus.getDefault().post(MessBean(0, 0))
        val msg = if (isTransform) {
            getString(R.string.transfrom_ok)
        } else {
            getString(R.string.input_zsk)
        }
        Iu4e28iL_2.LLi丨l(this, msg)
    }

    /**
     * Archives the page shown in updatewv as a .mht file named after the filtered title, then
     * hands the file to ArchiveSavedTask; isMht is only forwarded to that task.
     */
    fun saveOfflinePage(isMht: Boolean) {
        //获取标题
        val fileName = Pattern.compile("[`~!@#\$%^&*()+=|{}':;',\\[\\].<>/?~\uff01@#\uffe5%\u2026\u2026&*\uff08\uff09\u2014\u2014+|{}\u3010\u3011\u2018\uff1b\uff1a\u201d\u201c\u2019\u3002\uff0c\u3001\uff1f]")
            .matcher(title).replaceAll("").trim { it <= ' ' }
        //文件名
        val mhtFileName = "$fileName.mht"
        val mhtFilePath =
            "${getExternalFilesDir(null)?.path}/html/${mhtFileName}"
        val file = File(mhtFilePath)
        var createFileSuccess = true
        // An existing file keeps createFileSuccess true and is written over by saveWebArchive.
        // Parent folders are created first because createNewFile does not create them.
        if (!file.exists()) {
            try {
                if (!file.parentFile.exists()) {
                    file.parentFile.mkdirs()
                }
                createFileSuccess = file.createNewFile()
            } catch (e: IOException) {
                createFileSuccess = false
                e.printStackTrace()
            }
        }
        if (createFileSuccess) {
            // The one-argument saveWebArchive returns nothing, so the follow-up ArchiveSavedTask
            // is posted to run 1000 ms later on updatewv rather than at once.
            actBinding.updatewv.saveWebArchive(mhtFilePath)
            actBinding.updatewv.postDelayed(
                ArchiveSavedTask(
                    this,
                    file,
                    mhtFileName,
                    isMht
                ), 1000
            )
        } else {
            val msg = getString(R.string.create_file_fail)
            Iu4e28iL_2.LLi丨l(this, msg)
        }

    }


    /**
     * Unregisters the clipboard listener added in onCreate so the system clipboard service no
     * longer calls back into a destroyed activity.
     */
    override fun onDestroy() {
        super.onDestroy()
        //移除剪贴板监听
        if (clipboard != null && clipListener != null) {
            clipboard!!.removePrimaryClipChangedListener(clipListener)
        }
    }

    /**
     * Receives strings sent from page JavaScript through JsBridge; the value may be null.
     */
    interface ResultListener {
        fun get(string: String?)
    }

    /**
     * Client for mdwv: serves the turndown.js asset in place of any request whose URL contains
     * that name, and sends the HTML of the element with id md back through java_obj.showMd when a
     * page finishes.
     */
    class TurndownClient(var context: Context) : WebViewClient() {

        /**
         * If the asset cannot be opened the error is printed and null is returned, and WebView
         * then loads the request as usual.
         */
        fun loadTurndownScript(): WebResourceResponse? {
            var response: WebResourceResponse? = null
            try {
                response = WebResourceResponse(
                    "application/x-javascript", "utf-8",
                    context.assets.open("turndown.js")
                )

            } catch (e: IOException) {
                e.printStackTrace()
            }
            return response
        }

        /**
         * Runs in the page after load; if no element has id md, the script fails in the page and
         * nothing reaches the listener.
         */
        override fun onPageFinished(view: WebView?, url: String?) {
            view?.loadUrl("javascript:window.java_obj.showMd(document.getElementById('md').innerHTML);")
            super.onPageFinished(view, url)
        }

        /**
         * Current request overload; it matches on any part of the URL, query string included.
         */
        override fun shouldInterceptRequest(
            view: WebView,
            request: WebResourceRequest
        ): WebResourceResponse? {
            return if (request.url.toString().contains("turndown.js")) loadTurndownScript() else super.shouldInterceptRequest(
                view,
                request
            )
        }

        /**
         * Older string-URL overload with the same matching rule, kept so both callback forms serve
         * the local script.
         */
        override fun shouldInterceptRequest(view: WebView, url: String): WebResourceResponse? {
            return if (url.contains("turndown.js")) loadTurndownScript() else super.shouldInterceptRequest(
                view,
                url
            )
        }
    }

    class JsBridge(listener: ResultListener) {
        var listener: ResultListener = listener

        @JavascriptInterface
        fun showSource(html: String) {
            listener.get(html)
        }

        @JavascriptInterface
        fun showMd(html: String) {
            listener.get(html)
        }
    }

}
