/*
 * Runs an unattended pass over stored notes. A coroutine fills a lazily created list with the
 * notes from getNotesNotDeleted. While the run is on, loadNextArticle takes entries from the head
 * of that list, skips those whose content does not start with "http" or whose .mht archive already
 * exists under filesDir/html, and loads the first remaining URL in the web view. saveOfflineFile
 * writes the current page to that same archive path and hands it to AutoDownWebTask. The buttons
 * start or stop the run, skip to the next article or save at once, and each of these disposes
 * disposable first. currentBean, autoRunning and the list are the state these steps share.
 */
package com.zallalin.now.modules.web;

import util.ToastUtils;


import app.common.MarkdownUtils;

import kotlinx.coroutines.BuildersKt;



import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.ResultKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;
import app.common.AppInfo;
import android.view.WindowManager;
import androidx.lifecycle.LifecycleOwnerKt;

import kotlinx.coroutines.CoroutineScope;

import app.base.BaseActivity;
import app.binding.ReadWebBinding;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.Continuation;
import app.ideas.ProgressChromeClient;
import app.note.dao.NoteQuery;
import kotlin.text.StringsKt;
import app.scrollbar.WebViewSeekListener;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.zallalin.now.AppConfig;
import com.zallalin.now.R;
import com.zallalin.now.bean.KNoteBean;
import com.zallalin.now.widget.ReadWebView;
import com.zallalin.now.weight.scrolbar.VerticalSeekbar;

import hashing.AppSettings;

import kotlin.Unit;

import views.ViewUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import androidx.viewbinding.ViewBindings;

import kotlin.reflect.KProperty;

import io.reactivex.rxjava3.disposables.Disposable;

/**
 * 自动下载文章
 */
public final class AutoDownWebActivity extends BaseActivity {
    /**
     * Index 0 describes collectDao and index 1 describes list. The delegates only null-check the
     * reference they receive, but getList and CollectLoader pass the index that matches their own
     * property.
     */
    public static final KProperty<Object>[] delegates;
    /**
     * Assigned once in onCreate, after every required view has been found. getBinding throws if it
     * is read earlier, while a direct read of the field would see null.
     */
    public ReadWebBinding binding;
    /**
     * Set to true whenever loadNextArticle starts loading an article URL.
     */
    public boolean urlLoading;
    /**
     * True while the automatic run is on. Only the start/stop button toggles it, and
     * loadNextArticle returns at once while it is false.
     */
    public boolean autoRunning;
    /**
     * The interval read from the time field. It starts at 20, is replaced by the saved
     * auto_web_time value in onCreate, and is saved again each time the run is toggled.
     */
    public int intervalSeconds = 20;
    /**
     * The article most recently taken from the list. saveOfflineFile archives it, and stopping the
     * run puts it back at the head of the list so the next start tries it first.
     */
    public KNoteBean currentBean;
    /**
     * Disposed before a manual save, a skip or a stop, and in onDestroy. It may be null, so every
     * use checks it first.
     */
    public Disposable disposable;

    // 数据库访问对象委托:懒加载
    public final AutoDownWebActivity$3 collect$delegate = new AutoDownWebActivity$3(this, DaoProvider.INSTANCE);
    // 文章列表委托:懒加载
    public final AutoDownWebActivity$2 list$delegate = new AutoDownWebActivity$2(this, ListProvider.INSTANCE);

    static {
        KProperty[] properties = new KProperty[2];
        properties[0] = new PropertyReference1Impl(AutoDownWebActivity.class, "collectDao",
                "getCollectDao()Lcom/zallalin/now/db/CollectdbDao;", 0);
        properties[1] = new PropertyReference1Impl(AutoDownWebActivity.class, "list", "getList()Ljava/util/ArrayList;", 0);
        delegates = properties;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        applyStatusBarColor(R.attr.colorPrimaryContainer, AppConfig.darkState == 0);

        applyNavigationBarColor(R.attr.colorPrimaryContainer);
        // 绑定视图
        View view = getLayoutInflater().inflate(R.layout.act_autoweb, null, false);
        // 记录当前查找的视图 ID,缺失时用于报错
        int missingId = R.id.btn_back;
        ReadWebBinding viewBinding = null;
        // missingId is moved forward before each lookup, so when the chain stops, the exception
        // below names the first view that was absent. rl_main is only checked for presence and is
        // not kept in the binding.
        FloatingActionButton btnBack = (FloatingActionButton) ViewBindings.findChildViewById(view, R.id.btn_back);
        if (btnBack != null) {
            missingId = R.id.btn_offline;
            FloatingActionButton btnOffline = (FloatingActionButton) ViewBindings.findChildViewById(view,
                    R.id.btn_offline);
            if (btnOffline != null) {
                missingId = R.id.btn_skip;
                FloatingActionButton btnSkip = (FloatingActionButton) ViewBindings.findChildViewById(view,
                        R.id.btn_skip);
                if (btnSkip != null) {
                    missingId = R.id.btn_task;
                    FloatingActionButton btnTask = (FloatingActionButton) ViewBindings.findChildViewById(view,
                            R.id.btn_task);
                    if (btnTask != null) {
                        missingId = R.id.edit_seekbar;
                        VerticalSeekbar seekbar = (VerticalSeekbar) ViewBindings.findChildViewById(view,
                                R.id.edit_seekbar);
                        if (seekbar != null) {
                            missingId = R.id.et_time;
                            EditText timeInput = (EditText) ViewBindings.findChildViewById(view, R.id.et_time);
                            if (timeInput != null) {
                                missingId = R.id.ly_setting;
                                LinearLayout settingLayout = (LinearLayout) ViewBindings.findChildViewById(view,
                                        R.id.ly_setting);
                                if (settingLayout != null) {
                                    missingId = R.id.rl_main;
                                    if ((RelativeLayout) ViewBindings.findChildViewById(view, R.id.rl_main)
                                            != null) {
                                        missingId = R.id.topview;
                                        View topView = ViewBindings.findChildViewById(view, R.id.topview);
                                        if (topView != null) {
                                            missingId = R.id.updatewv;
                                            ReadWebView webView = (ReadWebView) ViewBindings.findChildViewById(view,
                                                    R.id.updatewv);
                                            if (webView != null) {
                                                missingId = R.id.wvprogressbar;
                                                ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(
                                                        view, R.id.wvprogressbar);
                                                if (progressBar != null) {
                                                    // Reached only when all eleven lookups succeed; the
                                                    // inflated root is cast to LinearLayout here.
                                                    viewBinding = new ReadWebBinding((LinearLayout) view, btnBack,
                                                            btnOffline, btnSkip, btnTask, seekbar, timeInput,
                                                            settingLayout, topView, webView, progressBar);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: if et_time is absent, missingId holds R.id.et_time and the message ends with
        // that resource's full name.
        if (viewBinding == null) {
            throw new NullPointerException(
                    "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
        }
        binding = viewBinding;
        // The binding must be assigned before this step, because every later step and listener
        // reads views through it.
        setContentView(binding.root);
        binding.divider.setVisibility(View.GONE);
        // 配置 WebView 反色设置(如果存在)
        try {
            // Sets the inverted rendering properties through reflection on
            // android.webkit.WebSettingsClassic. If the class or its setProperty method cannot be
            // found, or the settings object is not of that type, the exception is only printed and
            // setup continues.
            var clsWebSettingsClassic = getClassLoader().loadClass("android.webkit.WebSettingsClassic");
            var method = clsWebSettingsClassic.getMethod("setProperty", new Class[]{String.class, String.class});
            method.invoke(binding.updatewv.getSettings(), "inverted", "true");
            method.invoke(binding.updatewv.getSettings(), "inverted_contrast", "1");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // 设置深色模式
        try {
            // With AppConfig.webMode on, the web-specific dark flag decides; otherwise dark mode
            // follows darkState being 2.
            if (AppConfig.webMode) {
                ViewUtils.setDarkMode(binding.updatewv, AppConfig.webDarkMode);
            } else {
                ViewUtils.setDarkMode(binding.updatewv, AppConfig.darkState == 2);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // 设置按钮事件
        // back (the last case of the shared ClickDispatcher2)
        binding.fabFirst.setOnClickListener(v -> finish());

        // 设置滚动监听
        WebViewSeekListener seekListener = new WebViewSeekListener(
                binding.updatewv,
                binding.scrollbar
        );
        // The same listener is registered on the seekbar and on the web view, so it receives
        // events from both.
        binding.scrollbar.setOnSeekBarChangeListener(seekListener);
        binding.updatewv.setOnScrollChangedListener(seekListener);

        // 设置 WebView 客户端
        binding.updatewv.setWebViewClient(new AutoDownWebViewClient(this));
        binding.updatewv.setWebChromeClient(new ProgressChromeClient(this));

        // 预加载文件列表
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new CollectLoader(null));

        // 加载上次设置的时间
        if (AppSettings.instance == null) {
            // The static AppSettings instance is created here if nothing has created it yet,
            // before getInt runs. getInt falls back to 20 when no auto_web_time value is stored.
            AppSettings.instance = new AppSettings();
        }
        intervalSeconds = AppSettings.getInt("auto_web_time", 20);

        // 将间隔时间显示在输入框中
        binding.searchInput.setText(String.valueOf(intervalSeconds));
        // 设置其余按钮事件
        // The bodies below are the shared click dispatchers' cases for this screen (app.click
        // ClickDispatcher 16, app.clicks ClickDispatcher 17, SwitchClickListener 14).
        // save now: the running scroll stops and the page is saved
        binding.fabSecond.setOnClickListener(v -> {
            // With no current article, saveOfflineFile does nothing, so this click then only
            // disposes.
            if (disposable != null) disposable.dispose();
            saveOfflineFile();
        });
        // start/stop the automatic run
        binding.fabFourth.setOnClickListener(v -> {
            // Without storage access, the run is not toggled and the interval is not saved; the
            // click only requests access.
            if (!AppInfo.Helper.hasStorageAccess(this)) {
                requestStorageAccess();
                return;
            }
            int interval;
            // Any text that is not a valid integer, including an empty field, gives 20. For
            // example, "15" gives 15 and "1.5" gives 20.
            try {
                interval = Integer.parseInt(binding.searchInput.getText().toString());
            } catch (Exception ignored) {
                interval = 20;
            }
            AppSettings.putInt(interval, "auto_web_time");
            intervalSeconds = interval;
            // contentLayout is hidden on every toggle, whether the run starts or stops.
            binding.contentLayout.setVisibility(View.GONE);
            autoRunning = !autoRunning;
            binding.fabFirst.setBackgroundResource(R.drawable.bg_add);
            binding.toggleFab.setImageResource(autoRunning ? R.drawable.stop : R.drawable.start);
            // Stopping returns currentBean to the head of the list, disposes disposable and lets
            // the screen turn off again.
            if (!autoRunning) {
                if (currentBean != null) getList().add(0, currentBean);
                if (disposable != null) disposable.dispose();
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            } else {
                // Starting loads the next article before keeping the screen on. If the list is
                // empty, loadNextArticle finishes the activity before the flag is added.
                loadNextArticle();
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            }
        });
        // skip: the running scroll stops and the next article loads
        binding.fabThird.setOnClickListener(v -> {
            // While the run is stopped, loadNextArticle returns at once, so this button then only
            // disposes.
            if (disposable != null) disposable.dispose();
            loadNextArticle();
        });
    }

    // 文章列表
    public final ArrayList<KNoteBean> getList() {
        // The first call creates the list through the delegate's provider. Later calls return that
        // same list until the lifecycle observer clears the cache.
        return (ArrayList) this.list$delegate.getValue(this, delegates[1]);
    }

    /**
     * Example: with [A already archived, B whose content is plain text, C with an http URL and no
     * archive], A and B are removed and skipped, C is loaded, and the rest of the list waits for
     * later calls.
     */
    public final void loadNextArticle() {
        if (!autoRunning) return;
        // Skipped entries are used up: they are removed and never put back.
        while (getList().size() > 0) {
            binding.updatewv.scrollTo(0, 0);
            var bean = getList().remove(0);
            currentBean = bean;
            // A null entry ends the call without loading anything and leaves currentBean null.
            if (bean != null) {
                // This path must match the one saveOfflineFile writes, because an existing archive
                // at this path makes the loop skip the article.
                String filePath = getFilesDir().getPath() + "/html/"
                        + MarkdownUtils.MarkdownParser.normalizeForSearch(bean.getTitle())
                        + ".mht";
                var file = new File(filePath);
                // The prefix test is case-sensitive, so content starting with "HTTP" is skipped.
                if (StringsKt.startsWith(bean.getContent(), "http", false) && !file.exists()) {
                    // 内容是链接且文件不存在时才加载
                    urlLoading = true;
                    binding.updatewv.loadUrl(bean.getContent());
                } else {
                    // Skipped articles go round this loop, so a long run of them does not deepen
                    // the stack.
                    continue;
                }
            }
            return;
        }
        // Reached when the list runs out: a toast is shown, the keep-screen-on flag is cleared and
        // the activity finishes.
        ToastUtils.showToast(this, getString(R.string.hasnot_html_file));
        getWindow().clearFlags(android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        finish();
    }

    /**
     * Throws UninitializedPropertyAccessException naming actBinding if called before onCreate
     * assigns binding. The throw null after that call is never reached, because the call always
     * throws.
     */
    public final ReadWebBinding getBinding() {
        ReadWebBinding binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("actBinding");
            throw null;
        }
        return binding;
    }

    /**
     * Archives the current article as filesDir/html/<normalized title>.mht, the same path
     * loadNextArticle checks. With no current article, nothing happens.
     */
    public final void saveOfflineFile() {
        KNoteBean it = this.currentBean;
        if (it != null) {
            String fileName = MarkdownUtils.MarkdownParser.normalizeForSearch(it.getTitle()) + ".mht";
            String filePath = getFilesDir().getPath() + "/html/" + fileName;
            File file = new File(filePath);
            boolean fileReady;
            // A missing file is created first, along with its parent directory if needed. An
            // IOException or a false result from createNewFile counts as failure, while an
            // existing file counts as ready.
            if (!file.exists()) {
                try {
                    File parentFile = file.getParentFile();
                    if (parentFile != null && !parentFile.exists()) {
                        parentFile.mkdirs();
                    }
                    fileReady = file.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                    fileReady = false;
                }
            } else {
                fileReady = true;
            }
            if (fileReady) {
                // 保存网页为 mht 文件
                binding.updatewv.saveWebArchive(filePath);
                // AutoDownWebTask receives the path and file name. It is launched in the
                // activity's lifecycle scope one second after the archive request.
                binding.updatewv.postDelayed(
                        // (BackupTask's last case) the archive is handed on in the screen's scope
                        () -> BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE,
                                CoroutineStart.DEFAULT, new AutoDownWebTask(this, filePath, fileName, null)),
                        1000L
                );
            } else {
                ToastUtils.showToast(this, getString(R.string.create_file_fail));
                // loadNextArticle continues only while the run is on, so after a failed manual
                // save it returns at once.
                loadNextArticle();
            }
        }
    }

    /**
     * The delegate caches are cleared by their own lifecycle observers; here only disposable is
     * disposed after the base teardown.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (disposable != null) {
            disposable.dispose();
        }
    }

    /**
     * 协程,加载文件列表
     */
    @DebugMetadata(c = "com.zallalin.now.modules.web.AutoDownWebActivity$onCreate$2", f = "AutoDownWebActivity.kt", l = {}, m = "invokeSuspend")
    final class CollectLoader extends SuspendLambda implements Function2<Object, Object, Object> {
        CollectLoader(Continuation<? super CollectLoader> continuation) {
            super(2, (Continuation) continuation);
        }

        // Appends every note returned by getNotesNotDeleted to the end of the list in one step.
        // The method never suspends, so the launched coroutine finishes on its first resume.
        @Override
        public final Object invokeSuspend(Object result) {
            Object data = CoroutineSingletons.COROUTINE_SUSPENDED;
            ResultKt.throwOnFailure(result);
            ArrayList listt = getList();
            var currentList = ((NoteQuery) collect$delegate.getValue(AutoDownWebActivity.this, delegates[0])).getNotesNotDeleted();
            listt.addAll(currentList);
            return Unit.INSTANCE;
        }

        @Override
        public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
            // Each create returns a fresh loader; the value argument is not used.
            return (Continuation<Unit>) (Continuation) new CollectLoader((Continuation) continuation);
        }

        @Override
        public final Object invoke(Object scope, Object continuation) {
            // invoke builds a new loader and runs its body at once, with Unit as the resume value.
            return ((CollectLoader) (Object) create((CoroutineScope) scope, (Continuation) continuation))
                    .invokeSuspend(Unit.INSTANCE);
        }
    }
}
