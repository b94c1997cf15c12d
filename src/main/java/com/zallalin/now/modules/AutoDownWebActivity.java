/*
 * Walks a queue of collected notes in a WebView and saves each matching page as an offline web
 * archive. onCreate binds the views and sets up the WebView. It also starts a background coroutine
 * that fills the queue from the collect DAO, and restores the interval and host settings from
 * preferences. loadNext takes the head of the queue into currentNote and loads its URL only when
 * the content starts with http, contains one of hostKeywords and has no archive yet; other notes
 * are skipped by calling loadNext again. saveOfflineFile writes the archive for currentNote to the
 * same path that loadNext checks, so saved notes are skipped later.
 */
package com.zallalin.now.modules;

import actions.ClickActions;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import autoweb.AutoWebChromeClient;
import autoweb.SaveArchiveRunnable;

import base.BaseActivity;

import cn.bmob.v3.BmobUser;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.zallalin.now.AppConfig;
import com.zallalin.now.R;
import com.zallalin.now.bean.KNoteBean;
import com.zallalin.now.widget.ReadWebView;
import com.zallalin.now.widget.scrolbar.VerticalSeekbar;

import common.Helpers;

import config.ServerConfig;

import context.Continuation;
import context.ContinuationInterceptor;
import context.CoroutineContext;
import context.EmptyContext;

import core.AppState;
import core.Preferences;

import coroutineimpl.DebugMetadata;
import coroutineimpl.SuspendLambda;

import coroutines.AbstractCoroutine;
import coroutines.ContextUtils;
import coroutines.CoroutineScope;
import coroutines.Dispatchers;
import coroutines.LazyStandaloneCoroutine;
import coroutines.StandaloneCoroutine;

import dao.CollectdbDao;

import databinding.ActAutowebBinding;

import display.Messages;
import display.WebViewDarkMode;

import functions.Function2;

import handlers.ClickHandlers;

import intrinsics.CoroutineState;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Iterator;

import lang.Lazy;
import lang.Unit;

import reflect.PropertyRef;

import runtime.PropertyReferenceImpl;

import scheduling.DefaultScheduler;

import scrollsync.SeekbarScrollSync;

import settings.PreferenceReader;

import strings.StringPrefix;
import strings.StringSearch;

import tasks.CancelableTask;

import text.FileNames;

import webclient.AutoWebViewClient;

/**
 * 自动化记录
 */
public final class AutoDownWebActivity extends BaseActivity {

    /**
     * Property references for the two delegated properties: index 0 is collectDao and index 1 is
     * list; getList and the loading coroutine pick their entry by these indices.
     */
    public static final PropertyRef<Object>[] propertyRefs;

    /**
     * Set in onCreate once every view is found. loadNext and onCreate read it directly; other code
     * goes through getBinding, which throws while it is still null.
     */
    public ActAutowebBinding binding;

    /**
     * Lazily fetched collect DAO, dropped when the activity is destroyed.
     */
    public final AutoDownWebActivity$3 collectDaoDelegate;

    /**
     * Lazily built note queue consumed by loadNext, dropped and rebuilt empty after destroy.
     */
    public final AutoDownWebActivity$2 listDelegate;

    /**
     * Interval setting, 20 by default. onCreate replaces it with the auto_web_time preference and
     * also shows it in the time field.
     */
    public int autoWebTime;

    /**
     * loadNext does nothing while this is false.
     */
    public boolean running;

    /**
     * A note is loaded only if its content contains one of these; when the list is empty no note
     * matches and every note is skipped.
     */
    public final ArrayList<String> hostKeywords;

    /**
     * Note currently being processed; set by loadNext and used by saveOfflineFile to build the
     * archive name.
     */
    public KNoteBean currentNote;

    /**
     * Set to true just before loadNext starts loading a page.
     */
    public boolean loadingUrl;

    /**
     * Semicolon-separated host text shown in the host field; onCreate replaces this default with
     * the auto_web_host preference.
     */
    public String webHost;

    /**
     * Cancelled in onDestroy when set.
     */
    public CancelableTask downloadTask;

    static {
        // The descriptor strings name each getter and its return type; the array order must match
        // the indices used in getList and the loading coroutine.
        PropertyReferenceImpl collectDaoRef = new PropertyReferenceImpl(AutoDownWebActivity.class, "collectDao", "getCollectDao()Lcom/zallalin/now/db/CollectdbDao;");
        propertyRefs = new PropertyRef[]{collectDaoRef, new PropertyReferenceImpl(AutoDownWebActivity.class, "list", "getList()Ljava/util/ArrayList;")};
    }

    public AutoDownWebActivity() {
        // Both lazy holders take this activity as lifecycle owner, so each registers its destroy
        // observer during construction.
        AutoDownWebActivity$CollectDaoInitializer autoDownWebActivity$CollectDaoInitializer = AutoDownWebActivity$CollectDaoInitializer.INSTANCE;
        this.collectDaoDelegate = new AutoDownWebActivity$3(this, autoDownWebActivity$CollectDaoInitializer);
        AutoDownWebActivity$ListInitializer autoDownWebActivity$ListInitializer = AutoDownWebActivity$ListInitializer.INSTANCE;
        this.listDelegate = new AutoDownWebActivity$2(this, autoDownWebActivity$ListInitializer);
        this.autoWebTime = 20;
        this.webHost = "weixin;weibo";
        this.hostKeywords = new ArrayList<>();
    }

    // Takes the next queued note and loads it if its URL matches a host keyword and no archive exists yet.
    public final void loadNext() {
        // When running is false the call returns at once and leaves the queue untouched.
        if (this.running) {
            if (getList().size() > 0) {
                ((ReadWebView) this.binding.updateWebView).scrollTo(0, 0);
                // Removing the head makes each call consume one note; the note is kept in
                // currentNote so saveOfflineFile can name the archive.
                KNoteBean kNoteBeanRemove = getList().remove(0);
                this.currentNote = kNoteBeanRemove;
                String path = getFilesDir().getPath();
                KNoteBean kNoteBean = this.currentNote;
                boolean matched = false;
                // A null head leaves currentNote null, and the call ends without loading or
                // skipping.
                if (kNoteBean != null) {
                    String safeTitle = FileNames.Companion.toFileName(kNoteBean.getTitle());
                    // Same path that saveOfflineFile writes: the files dir, the html folder, the
                    // title made file-safe and the .mht suffix.
                    String path2 = path + "/html/" + safeTitle + ".mht";
                    KNoteBean kNoteBean2 = this.currentNote;
                    if (kNoteBean2 != null) {
                        String str = path2;
                        String content = kNoteBean2.getContent();
                        // Only content beginning with http is treated as a URL; anything else
                        // falls through to the skip at the end.
                        if (StringPrefix.startsWith(content, "http", false)) {
                            String content2 = kNoteBean2.getContent();
                            Iterator<String> it = this.hostKeywords.iterator();
                            // Stops at the first keyword found; for example, with keywords a and
                            // b, content containing only b sets matched on the second pass.
                            while (true) {
                                if (!it.hasNext()) {
                                    break;
                                }
                                String next = it.next();
                                if (StringSearch.contains(content2, next, false)) {
                                    matched = true;
                                    break;
                                }
                            }
                            if (matched) {
                                // An existing file means the note was already saved, or
                                // saveOfflineFile already created its file, so the note is
                                // skipped.
                                if (!new File(str).exists()) {
                                    // loadingUrl is raised before the load starts; the method then
                                    // returns, and a later call takes the next note.
                                    this.loadingUrl = true;
                                    ((ReadWebView) this.binding.updateWebView).loadUrl(kNoteBean2.getContent());
                                    return;
                                } else {
                                    // Each skip recurses into loadNext, so skipping goes on until
                                    // a note loads or the queue empties.
                                    loadNext();
                                    return;
                                }
                            } else {
                                loadNext();
                                return;
                            }
                        }
                    }
                    // Reached for content that does not start with http.
                    loadNext();
                    return;
                }
            } else {
                // With an empty queue the run ends: a message is shown, the keep-screen-on window
                // flag (128) is cleared and the activity finishes.
                String string = getString(R.string.hasnot_html_file);
                Messages.show(this, string);
                getWindow().clearFlags(128);
                finish();
                return;
            }
        }
    }

    // Saves the current page as a web archive and hands the file over after a short delay.
    public final void saveOfflineFile() {
        // Does nothing when no note is current.
        KNoteBean kNoteBean = this.currentNote;
        if (kNoteBean != null) {
            // Name and path match the archive path checked in loadNext.
            String fileName = FileNames.Companion.toFileName(kNoteBean.getTitle()) + ".mht";
            String filePath = getFilesDir().getPath() + "/html/" + fileName;
            File file = new File(filePath);
            boolean created;
            // A missing file is created empty after its folder is made; an existing file counts as
            // success.
            if (!file.exists()) {
                try {
                    if (!file.getParentFile().exists()) {
                        file.getParentFile().mkdirs();
                    }
                    // createNewFile returns false if the file appeared meanwhile; that, or an
                    // IOException, counts as failure.
                    created = file.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                    created = false;
                }
            } else {
                created = true;
            }
            // On success the WebView writes the archive, and SaveArchiveRunnable is posted to run
            // 1000 ms later on the view's queue. On failure a message is shown and the queue moves
            // on to the next note.
            if (created) {
                ((ReadWebView) getBinding().updateWebView).saveWebArchive(filePath);
                ((ReadWebView) getBinding().updateWebView).postDelayed(new SaveArchiveRunnable(this, filePath, fileName), 1000L);
            } else {
                String string = getString(R.string.create_file_fail);
                Messages.show(this, string);
                loadNext();
            }
        }
    }

    /**
     * Returns the lazily built queue through its holder, using property reference 1; after destroy
     * the holder yields a new empty list.
     */
    public final ArrayList<KNoteBean> getList() {
        PropertyRef<Object> listProperty = propertyRefs[1];
        return (ArrayList) this.listDelegate.getValue(this, listProperty);
    }

    /**
     * Sets up the screen and the queue. Each view lookup first stores its id in i, so if a
     * required view is missing, the NullPointerException at the end names that view's resource.
     * The status bar uses the default-theme look when themeMode is 0.
     */
    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        boolean defaultTheme = AppConfig.themeMode == 0;
        applyStatusBar(R.attr.colorPrimaryContainer, defaultTheme);
        applyNavigationBar(R.attr.colorPrimaryContainer);
        // Inflated without a parent; the root is cast to LinearLayout when the binding is built.
        View viewInflate = getLayoutInflater().inflate(R.layout.act_autoweb, null, false);
        int i = R.id.btn_back;
        FloatingActionButton floatingActionButton = (FloatingActionButton) Helpers.findChildViewById(viewInflate, R.id.btn_back);
        if (floatingActionButton != null) {
            i = R.id.btn_offline;
            FloatingActionButton floatingActionButton2 = (FloatingActionButton) Helpers.findChildViewById(viewInflate, R.id.btn_offline);
            if (floatingActionButton2 != null) {
                i = R.id.btn_task;
                FloatingActionButton floatingActionButton3 = (FloatingActionButton) Helpers.findChildViewById(viewInflate, R.id.btn_task);
                if (floatingActionButton3 != null) {
                    i = R.id.edit_seekbar;
                    VerticalSeekbar verticalSeekbar = (VerticalSeekbar) Helpers.findChildViewById(viewInflate, R.id.edit_seekbar);
                    if (verticalSeekbar != null) {
                        i = R.id.et_host;
                        EditText editText = (EditText) Helpers.findChildViewById(viewInflate, R.id.et_host);
                        if (editText != null) {
                            i = R.id.et_time;
                            EditText editText2 = (EditText) Helpers.findChildViewById(viewInflate, R.id.et_time);
                            if (editText2 != null) {
                                i = R.id.ly_setting;
                                LinearLayout linearLayout = (LinearLayout) Helpers.findChildViewById(viewInflate, R.id.ly_setting);
                                if (linearLayout != null) {
                                    i = R.id.rl_main;
                                    RelativeLayout relativeLayout = (RelativeLayout) Helpers.findChildViewById(viewInflate, R.id.rl_main);
                                    if (relativeLayout != null) {
                                        i = R.id.topview;
                                        View topview = Helpers.findChildViewById(viewInflate, R.id.topview);
                                        if (topview != null) {
                                            i = R.id.updatewv;
                                            ReadWebView readWebView = (ReadWebView) Helpers.findChildViewById(viewInflate, R.id.updatewv);
                                            if (readWebView != null) {
                                                i = R.id.wvprogressbar;
                                                ProgressBar progressBar = (ProgressBar) Helpers.findChildViewById(viewInflate, R.id.wvprogressbar);
                                                if (progressBar != null) {
                                                    // All eleven child views were found, so the binding
                                                    // can be built around the root.
                                                    this.binding = new ActAutowebBinding((LinearLayout) viewInflate, floatingActionButton, floatingActionButton2, floatingActionButton3, verticalSeekbar, editText, editText2, linearLayout, relativeLayout, topview, readWebView, progressBar);
                                                    setContentView(getBinding().rootView);
                                                    // 8 is View.GONE, which hides the top view.
                                                    this.binding.topView.setVisibility(8);
                                                    // Colour inversion for the legacy WebView implementation, where available.
                                                    try {
                                                        // Looks up the legacy WebSettingsClassic class by
                                                        // reflection; where it is absent, the exception is
                                                        // caught and printed and setup continues.
                                                        Method method = getClassLoader().loadClass("android.webkit.WebSettingsClassic").getMethod("setProperty", String.class, String.class);
                                                        method.invoke(((ReadWebView) this.binding.updateWebView).getSettings(), "inverted", "true");
                                                        method.invoke(((ReadWebView) this.binding.updateWebView).getSettings(), "inverted_contrast", "1");
                                                    } catch (Exception e) {
                                                        e.printStackTrace();
                                                    }
                                                    try {
                                                        // Dark mode follows the system flag when
                                                        // followSystem is set; otherwise it is on only for
                                                        // themeMode 2. Failures are printed and ignored.
                                                        if (AppConfig.followSystem) {
                                                            ReadWebView readWebView2 = (ReadWebView) this.binding.updateWebView;
                                                            WebViewDarkMode.apply(readWebView2, AppConfig.systemDark);
                                                        } else {
                                                            ReadWebView readWebView3 = (ReadWebView) this.binding.updateWebView;
                                                            WebViewDarkMode.apply(readWebView3, AppConfig.themeMode == 2);
                                                        }
                                                    } catch (Exception e2) {
                                                        e2.printStackTrace();
                                                    }
                                                    ((FloatingActionButton) this.binding.btnBack).setOnClickListener(new com.google.android.material.datepicker.lIu4e28lii_2(4, this));
                                                    VerticalSeekbar verticalSeekbar2 = (VerticalSeekbar) this.binding.editSeekbar;
                                                    ReadWebView readWebView4 = (ReadWebView) this.binding.updateWebView;
                                                    // One object is registered as both the seekbar
                                                    // listener and the WebView scroll listener, so it
                                                    // receives events from each side.
                                                    SeekbarScrollSync scrollSync = new SeekbarScrollSync(readWebView4, verticalSeekbar2);
                                                    verticalSeekbar2.setOnSeekBarChangeListener(scrollSync);
                                                    readWebView4.setOnScrollChangedListener(scrollSync);
                                                    ((ReadWebView) this.binding.updateWebView).setWebViewClient(new AutoWebViewClient(this));
                                                    ((ReadWebView) this.binding.updateWebView).setWebChromeClient(new AutoWebChromeClient(this));

                                                    // Fills the queue with the collected notes from the database.
                                                    @DebugMetadata(c = "com.zallalin.now.modules.AutoDownWebActivity$onCreate$2", f = "AutoDownWebActivity.kt", l = {}, m = "invokeSuspend")
                                                    final class LoadCollectedNotes extends SuspendLambda implements Function2 {
                                                        @Override
                                                        public final Object invokeSuspend(Object result) {
                                                            CoroutineState suspended = CoroutineState.COROUTINE_SUSPENDED;
                                                            Helpers.throwOnFailure(result);
                                                            AutoDownWebActivity activity = AutoDownWebActivity.this;
                                                            // Runs in the background and appends the DAO's
                                                            // queryAll result to the queue; until it completes,
                                                            // getList may still be empty.
                                                            ArrayList list = activity.getList();
                                                            PropertyRef<Object> collectDaoProperty = AutoDownWebActivity.propertyRefs[0];
                                                            list.addAll(((CollectdbDao) activity.collectDaoDelegate.getValue(activity,
                                                                    collectDaoProperty)).queryAll());
                                                            return Unit.INSTANCE;
                                                        }

                                                        @Override
                                                        public final Object invoke(Object scope, Object continuation) {
                                                            // Creates a fresh block for the call and runs it at
                                                            // once with Unit.
                                                            return ((LoadCollectedNotes) (Object) create((CoroutineScope) scope,
                                                                    (Continuation) continuation))
                                                                    .invokeSuspend(Unit.INSTANCE);
                                                        }

                                                        public LoadCollectedNotes(Continuation<? super LoadCollectedNotes> continuation) {
                                                            super(continuation);
                                                        }

                                                        @Override
                                                        public final Continuation<Unit> create(Object value,
                                                                Continuation<?> continuation) {
                                                            // The new block ignores the value and takes only the
                                                            // continuation.
                                                            return (Continuation<Unit>) (Continuation) new LoadCollectedNotes((Continuation) continuation);
                                                        }
                                                    }
                                                    // Launches the loading block on the default dispatcher.
                                                    LoadCollectedNotes block = new LoadCollectedNotes(null);
                                                    EmptyContext emptyContext = EmptyContext.INSTANCE;
                                                    // With these constant masks both tests are true:
                                                    // extraContext is the empty context and start
                                                    // becomes 1.
                                                    EmptyContext extraContext = (1 & 3) != 0 ? emptyContext : null;
                                                    int start;
                                                    if ((2 & 3) != 0) {
                                                        start = 1;
                                                    } else {
                                                        start = 0;
                                                    }
                                                    // Combines the two empty contexts; when the result
                                                    // has no continuation interceptor,
                                                    // Dispatchers.DEFAULT is added so the block runs on
                                                    // that scheduler.
                                                    CoroutineContext coroutineContext = ContextUtils.combine(emptyContext, extraContext, true);
                                                    DefaultScheduler dispatcher = Dispatchers.DEFAULT;
                                                    if (coroutineContext != dispatcher
                                                            && coroutineContext.get(ContinuationInterceptor.Key.INSTANCE) == null) {
                                                        coroutineContext = coroutineContext.plus(dispatcher);
                                                    }
                                                    // start is 1 here, so this branch is not taken.
                                                    if (start == 0) {
                                                        throw null;
                                                    }
                                                    AbstractCoroutine<Unit> coroutine;
                                                    // start is not 2, so a StandaloneCoroutine is
                                                    // created and started with the block.
                                                    if ((start == 2 ? 1 : 0) != 0) {
                                                        coroutine = new LazyStandaloneCoroutine(coroutineContext, block);
                                                    } else {
                                                        coroutine = new StandaloneCoroutine(coroutineContext, true);
                                                    }
                                                    coroutine.start(start, coroutine, block);
                                                    // Preferences.instance is created on first use
                                                    // before each read.
                                                    if (Preferences.instance == null) {
                                                        Preferences.instance = new Preferences();
                                                    }
                                                    // Reads the interval, falling back to 20, then the
                                                    // host text, falling back to the current default;
                                                    // both are copied into the edit fields.
                                                    this.autoWebTime = PreferenceReader.getInt(Preferences.instance, "auto_web_time", 20);
                                                    if (Preferences.instance == null) {
                                                        Preferences.instance = new Preferences();
                                                    }
                                                    this.webHost = Preferences.getString("auto_web_host", this.webHost);
                                                    ((EditText) this.binding.etTime).setText(String.valueOf(this.autoWebTime));
                                                    ((EditText) this.binding.etHost).setText(this.webHost);
                                                    ((FloatingActionButton) this.binding.btnOffline).setOnClickListener(new ClickActions(3, this));
                                                    ((FloatingActionButton) this.binding.btnTask).setOnClickListener(new ClickHandlers(3, this));
                                                    // When ServerConfig.currentValue is null or empty,
                                                    // defaultValue is set from a converted constant;
                                                    // either way setup ends here.
                                                    String str = ServerConfig.currentValue;
                                                    if (!(str != null && str.length() != 0)) {
                                                        ServerConfig.defaultValue = Helpers.convertString("ZGR2");
                                                        return;
                                                    }
                                                    return;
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
        // Reached only when a lookup returned null; i then holds the id of that view.
        throw new NullPointerException("Missing required view with ID: ".concat(viewInflate.getResources().getResourceName(i)));
    }

    /**
     * After the base teardown, cancels any pending download task; the lifecycle observers also
     * drop the cached list and DAO on this event.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();
        CancelableTask task = this.downloadTask;
        if (task != null) {
            task.cancel();
        }
    }

    /**
     * Makes sure Preferences exists, then updates its state with the current app state and whether
     * no user is logged in.
     */
    @Override
    public final void onResume() {
        super.onResume();
        if (Preferences.instance == null) {
            Preferences.instance = new Preferences();
        }
        Lazy lazyState = AppState.lazyInstance;
        Preferences.updateState(AppState.Companion.current(), !BmobUser.isLogin());
    }

    /**
     * Throws IllegalStateException when called before onCreate has built the binding.
     */
    public final ActAutowebBinding getBinding() {
        ActAutowebBinding actBinding = this.binding;
        if (actBinding != null) {
            return actBinding;
        }
        throw new IllegalStateException("actBinding has not been initialized");
    }
}
