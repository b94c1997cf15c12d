/*
 * Builds Markwon renderers for notes, turns the link strings they contain into actions, and
 * supplies the editor's shortcut menu list. The three create methods all funnel into build, which
 * installs one shared plugin set; the renderers differ only in link color and in an optional click
 * module. getMenuItems returns fixed lists, or a per-language layout saved as JSON in the
 * AppSettings singleton, with icons restored on load. The open, dial and show methods each turn
 * one link string into an action: a note opened from the database, a web page in the app or in a
 * browser, the dialer, a VIEW intent or a popup. Every member is static and the class has no
 * fields; only AppSettings and AppConfig keep state across calls.
 */
package zenvoVan;

import app.dialog.DialogUtils;
import app.util.crypto.HttpMethods;
import com.google.gson.Gson;
import io.noties.markwon.Markwon;
import io.noties.markwon.core.CorePlugin;
import io.noties.markwon.AbstractMarkwonPlugin;
import io.noties.markwon.core.MarkwonTheme;
import io.noties.markwon.MarkwonConfiguration;
import io.noties.markwon.image.ImagesPlugin;
import io.noties.markwon.image.destination.ImageDestinationProcessorRelativeToAbsolute;
import io.noties.markwon.image.file.FileSchemeHandler;
import io.noties.markwon.image.ImageItem;
import io.noties.markwon.image.SchemeHandler;
import io.noties.markwon.html.HtmlPlugin;
import app.spans.BackgroundColorTagHandler;
import app.spans.ForegroundColorTagHandler;
import application.BaseApplication;
import android.util.TypedValue;
import kotlin.Unit;
import kotlin.collections.ArraysKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import com.zallalin.now.AppConfig;
import com.zallalin.now.R;
import com.google.gson.reflect.TypeToken;
import hashing.AppSettings;
import popup.LinkPopup;
import androidx.viewbinding.ViewBindings;
import io.noties.markwon.ext.tables.TablePlugin;
import io.noties.markwon.ext.tasklist.TaskListPlugin;
import app.base.BaseActivity;
import app.common.NoteUtils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;

import com.zallalin.now.bean.KNoteBean;
import com.zallalin.now.bean.MenuBean;
import com.zallalin.now.db.AppDataBase;
import com.zallalin.now.modules.web.ArticleDetailActivity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Locale;

public final class MarkdownUtils {

    /**
     * Builds the editor renderer. Color modes 1, 3 and 5 get a fixed white-link theme; any other
     * mode takes its link color from the activity theme. Markdown, HTML (with the bgfont and font
     * color tags), pictures, tables and task lists are rendered; the click module gets the z flag:
     * links open through LinkClickHandler, a tapped task box is passed to checklistToggleListener.
     */
    public static Markwon createEditorRenderer(final BaseActivity context, final int colorMode, final boolean z, ChecklistToggleListener checklistToggleListener) {
        // A null context fails here with an exception naming the parameter, before any theme
        // lookup is made.
        Intrinsics.checkNotNullParameter(context, "context");
        int linkColor;
        // Modes 1, 3 and 5 skip the theme lookup entirely; -1 is the ARGB int 0xFFFFFFFF.
        if (1 == colorMode || 3 == colorMode || 5 == colorMode) {
            linkColor = -1;
        } else {
            TypedValue value = new TypedValue();
            // With resolveRefs set to true, attribute references are followed to the final value,
            // so data holds the packed ARGB link color of this activity's theme.
            context.getTheme().resolveAttribute(android.R.attr.textColorLink, value, true);
            linkColor = value.data;
        }
        // The editor and detail renderers share every plugin installed in build and differ only in
        // link color and in this click module, which receives the listener, the z flag, the
        // activity and the color mode.
        return build(context, linkColor, new ClickSpanModule(checklistToggleListener, z, context, colorMode));
    }

    /**
     * Builds the read-only detail renderer. Color mode 2 uses light grey links and every other
     * mode uses black. Links open through LinkClickHandler2 when z is set (with z2, after asking).
     */
    public static Markwon createDetailRenderer(final int colorMode, final Activity context, final boolean z, final boolean z2) {
        Intrinsics.checkNotNullParameter(context, "context");
        // -16777216 is 0xFF000000, opaque black; the grey for mode 2 is read from the given
        // activity's resources.
        return build(context, 2 == colorMode ? context.getResources().getColor(R.color.text_lightgrey) : -16777216, new DialogStyleModule(colorMode, context, z, z2));
    }

    /** A renderer for plain Markdown text outside an activity (the application's context). */
    public static Markwon createSimpleRenderer() {
        // Passing null leaves out the click module, so only the shared plugins are installed; the
        // application context is used, so no activity theme takes part.
        return build(BaseApplication.getAppContext(), -16777216, null);
    }

    /**
     * Registers the shared plugins in a fixed order: images, core, link color and image path, HTML
     * tags, tables, task lists, and the optional click module last. linkColor is captured by the
     * anonymous theme plugin and applied to every link the built instance renders.
     */
    private static Markwon build(final Context context, final int linkColor, AbstractMarkwonPlugin clickModule) {
        Markwon.Builder builder = Markwon.builder(context);
        // Pictures: the note's own (content:// of the app's FileProvider) and files; relative paths (imgs/...) are read from the app's files folder.
        builder.usePlugin(ImagesPlugin.create(plugin -> plugin.addSchemeHandler(FileSchemeHandler.create()).addSchemeHandler(new SchemeHandler() {
            @Override
            public ImageItem handle(String raw, Uri uri) {
                try {
                    return ImageItem.withDecodingNeeded(context.getContentResolver().getType(uri), context.getContentResolver().openInputStream(uri));
                } catch (java.io.FileNotFoundException e) {
                    throw new IllegalStateException(e);
                }
            }

            @Override
            public java.util.Collection<String> supportedSchemes() {
                return java.util.Collections.singleton("content");
            }
        })));
        // Adds the base Markdown rendering that the table, task-list and HTML plugins extend.
        builder.usePlugin(CorePlugin.create());
        // One anonymous plugin carries both the captured link color and the image path rule, so
        // every renderer gets them without a separate class.
        builder.usePlugin(new AbstractMarkwonPlugin() {
            @Override
            public void configureTheme(MarkwonTheme.Builder theme) {
                theme.linkColor(linkColor);
            }

            @Override
            public void configureConfiguration(MarkwonConfiguration.Builder configuration) {
                // Image destinations without a scheme are resolved against
                // BaseApplication.IMAGE_PATH_PREFIX, so the scheme handlers above receive an
                // absolute URI rather than a bare relative path.
                configuration.imageDestinationProcessor(ImageDestinationProcessorRelativeToAbsolute.create(BaseApplication.IMAGE_PATH_PREFIX));
            }
        });
        // Inline HTML is parsed, and the two handlers turn their color tags into background and
        // foreground color spans.
        builder.usePlugin(HtmlPlugin.create(plugin -> plugin.addHandler(new BackgroundColorTagHandler()).addHandler(new ForegroundColorTagHandler())));
        builder.usePlugin(TablePlugin.create(context));
        builder.usePlugin(TaskListPlugin.create(context));
        // Only the simple renderer passes null here.
        if (clickModule != null) {
            builder.usePlugin(clickModule);
        }
        return builder.build();
    }

    /**
     * Returns the shortcut bar items for a menu kind. Kinds 0 and 2 give the same eight fixed
     * items, built fresh each call and never saved. Kind 1 gives the full layout, which is saved
     * on first use and restored afterwards. Any other value returns an empty list. Labels follow
     * AppConfig.isChinese, while the saved layout is keyed by the system locale's language.
     */
    public static ArrayList getMenuItems(int i) {
        ArrayList arrayList = new ArrayList();
        boolean zIsChinese = AppConfig.isChinese;
        switch(i) {
            case 0:
            case 2:
				// Each MenuBean holds an action id, an icon resource and a label; the first id is
				// 0 and the rest are negative, and each id maps back to the same icon in the
				// restore switch below.
				arrayList.add(new MenuBean(0, R.mipmap.ic_shortcut_md, zIsChinese ? "菜单" : ""));
                arrayList.add(new MenuBean(-7, R.mipmap.ic_shortcut_format_list_suojin, zIsChinese ? "缩进" : "indent"));
                arrayList.add(new MenuBean(-5, R.mipmap.ic_shortcut_paste, zIsChinese ? "剪切板" : "clipboard"));
                arrayList.add(new MenuBean(-6, R.mipmap.ic_shortcut_format, zIsChinese ? "格式化" : "format"));
                arrayList.add(new MenuBean(-1, R.mipmap.ic_short_undo, zIsChinese ? "撤回" : "undo"));
                arrayList.add(new MenuBean(-2, R.mipmap.ic_short_redo, zIsChinese ? "恢复" : "redo"));
                arrayList.add(new MenuBean(-3, R.drawable.search_white, zIsChinese ? "搜索" : "search"));
                arrayList.add(new MenuBean(-4, R.drawable.md_preview, zIsChinese ? "预览" : "preview"));
                break;
            case 1:
                String language = Locale.getDefault().getLanguage();
                // AppSettings.instance is created on first use, before its static getters run; the
                // same guard is repeated before the save.
                if (AppSettings.instance == null) {
                    AppSettings.instance = new AppSettings();
                }
                Intrinsics.checkNotNull(AppSettings.instance);
                // The key ends with the locale's language code, so "en" gives "menu_settingen" and
                // "zh" gives "menu_settingzh", and each language keeps its own layout.
                String json = AppSettings.getString("menu_setting" + language);
                // TextUtils.isEmpty is true for both null and "", so a missing key and an empty
                // value both lead to the default layout.
                if (TextUtils.isEmpty(json)) {
                    // No saved layout for this language yet: build the full default and save it
                    arrayList.add(new MenuBean(0, R.mipmap.ic_shortcut_md, zIsChinese ? "菜单" : ""));
                    arrayList.add(new MenuBean(-7, R.mipmap.ic_shortcut_format_list_suojin, zIsChinese ? "缩进" : "indent"));
                    arrayList.add(new MenuBean(-5, R.mipmap.ic_shortcut_paste, zIsChinese ? "剪切板" : "clipboard"));
                    arrayList.add(new MenuBean(-6, R.mipmap.ic_shortcut_format, zIsChinese ? "格式化" : "format"));
                    arrayList.add(new MenuBean(-1, R.mipmap.ic_short_undo, zIsChinese ? "撤回" : "undo"));
                    arrayList.add(new MenuBean(-2, R.mipmap.ic_short_redo, zIsChinese ? "恢复" : "redo"));
                    arrayList.add(new MenuBean(-3, R.drawable.search_white, zIsChinese ? "搜索" : "search"));
                    arrayList.add(new MenuBean(-4, R.drawable.md_preview, zIsChinese ? "预览" : "preview"));
                    // The items from here on appear only in the full layout, after the eight
                    // shared ones; 42 items are added in total.
                    arrayList.add(new MenuBean(-10, R.mipmap.ic_shortcut_format_bold, zIsChinese ? "加粗" : "bold"));
                    arrayList.add(new MenuBean(-11, R.mipmap.ic_shortcut_format_italic, zIsChinese ? "斜体" : "italic"));
                    arrayList.add(new MenuBean(-12, R.mipmap.ic_shortcut_format_quote, zIsChinese ? "引用" : "quote"));
                    arrayList.add(new MenuBean(-13, R.mipmap.ic_shortcut_minus, zIsChinese ? "分割线" : "divider line"));
                    arrayList.add(new MenuBean(-14, R.mipmap.ic_shortcut_format_strikethrough, zIsChinese ? "横线" : "throug"));
                    arrayList.add(new MenuBean(-17, R.drawable.md_unline, zIsChinese ? "下划线" : "underline"));
                    arrayList.add(new MenuBean(-15, R.drawable.md_font, zIsChinese ? "字体颜色" : "font color"));
                    arrayList.add(new MenuBean(-16, R.drawable.md_font_bg, zIsChinese ? "背景颜色" : "bg color"));
                    arrayList.add(new MenuBean(-8, R.mipmap.ic_shortcut_format_list_bulleted, zIsChinese ? "无序列表" : "list"));
                    arrayList.add(new MenuBean(-9, R.mipmap.ic_shortcut_format_list_numbers, zIsChinese ? "有序列表" : "orderlist"));
                    arrayList.add(new MenuBean(-18, R.drawable.md_check_n, zIsChinese ? "待办" : "todo"));
                    arrayList.add(new MenuBean(-19, R.drawable.md_check_y, zIsChinese ? "已办" : "completed"));
                    arrayList.add(new MenuBean(-20, R.mipmap.ic_shortcut_format_header_1, zIsChinese ? "标题1" : "headling 1"));
                    arrayList.add(new MenuBean(-21, R.mipmap.ic_shortcut_format_header_2, zIsChinese ? "标题2" : "headling 2"));
                    arrayList.add(new MenuBean(-22, R.mipmap.ic_shortcut_format_header_3, zIsChinese ? "标题3" : "headling 3"));
                    arrayList.add(new MenuBean(-23, R.mipmap.ic_shortcut_format_header_4, zIsChinese ? "标题4" : "headling 4"));
                    arrayList.add(new MenuBean(-24, R.mipmap.ic_shortcut_format_header_5, zIsChinese ? "标题5" : "headling 5"));
                    arrayList.add(new MenuBean(-25, R.mipmap.ic_shortcut_format_header_6, zIsChinese ? "标题6" : "headling 6"));
                    arrayList.add(new MenuBean(-26, R.drawable.md_camera, zIsChinese ? "相机" : "camera"));
                    arrayList.add(new MenuBean(-27, R.drawable.md_insert_photo, zIsChinese ? "相册" : "photo"));
                    arrayList.add(new MenuBean(-28, R.drawable.ic_shortcut_insert_img, zIsChinese ? "<img/>" : "img"));
                    arrayList.add(new MenuBean(-29, R.drawable.ic_shortcut_gitee, zIsChinese ? "图床" : "photo bed"));
                    arrayList.add(new MenuBean(-39, R.drawable.md_documents, zIsChinese ? "附件" : "document"));
                    arrayList.add(new MenuBean(-30, R.mipmap.ic_shortcut_grid, zIsChinese ? "表格" : "grid"));
                    arrayList.add(new MenuBean(-31, R.mipmap.ic_shortcut_insert_link, zIsChinese ? "链接" : "link"));
                    arrayList.add(new MenuBean(-33, R.drawable.md_twolink, zIsChinese ? "双链" : "bi-link"));
                    arrayList.add(new MenuBean(-32, R.drawable.md_add_twolink, zIsChinese ? "新增双链" : "add chain"));
                    arrayList.add(new MenuBean(-34, R.mipmap.ic_shortcut_insert_math, zIsChinese ? "LaTex内联" : "inline latex"));
                    arrayList.add(new MenuBean(-35, R.mipmap.ic_shortcut_insert_mathblock, zIsChinese ? "LaTex块" : "block latex"));
                    arrayList.add(new MenuBean(-36, R.mipmap.ic_shortcut_console, zIsChinese ? "代码块" : "code block"));
                    arrayList.add(new MenuBean(-37, R.drawable.md_time, zIsChinese ? "时间" : "time"));
                    arrayList.add(new MenuBean(-38, R.drawable.md_tip, zIsChinese ? "提示块" : "tip"));
                    arrayList.add(new MenuBean(-41, R.drawable.md_call, zIsChinese ? "电话" : "phone"));
                    // This is the only label that is not chosen by language.
                    arrayList.add(new MenuBean(-42, R.drawable.md_scheme, "Scheme"));
                    if (AppSettings.instance == null) {
                        AppSettings.instance = new AppSettings();
                    }
                    Intrinsics.checkNotNull(AppSettings.instance);
                    // The key is rebuilt exactly as the one read above, so the next call under the
                    // same locale finds this list and takes the restore branch.
                    String key = "menu_setting" + Locale.getDefault().getLanguage();
                    // Serialized only after all items are added, so the stored order matches the
                    // order in which they were added.
                    String menusJson = new Gson().toJson(arrayList);
                    Intrinsics.checkNotNullExpressionValue(menusJson, "Gson().toJson(menus)");
                    AppSettings.putString(key, menusJson);
                } else {
                    // The anonymous TypeToken subclass keeps the generic element type, so Gson
                    // builds MenuBean objects rather than plain maps. A stored JSON null would
                    // make fromJson return null, and the check below would then throw.
                    Object obj = new Gson().fromJson(json, new TypeToken<ArrayList<MenuBean>>() {
                    }.getType());
                    Intrinsics.checkNotNullExpressionValue(obj, "Gson().fromJson(json, ob…enuBean>>() {}.getType())");
                    // Items are added back in their stored order, each after its icon is reset, so
                    // the caller sees the saved arrangement.
                    Iterator it = ((ArrayList) obj).iterator();
                    while (it.hasNext()) {
                        MenuBean menuBean = (MenuBean) it.next();
                        // Icons are not stored, so they are restored from the item id
                        switch(menuBean.getId()) {
                            case -42:
                                i = R.drawable.md_scheme;
                                break;
                            case -41:
                                i = R.drawable.md_call;
                                break;
                            case -39:
                                i = R.drawable.md_documents;
                                break;
                            case -38:
                                i = R.drawable.md_tip;
                                break;
                            case -37:
                                i = R.drawable.md_time;
                                break;
                            case -36:
                                i = R.mipmap.ic_shortcut_console;
                                break;
                            case -35:
                                i = R.mipmap.ic_shortcut_insert_mathblock;
                                break;
                            case -34:
                                i = R.mipmap.ic_shortcut_insert_math;
                                break;
                            case -33:
                                i = R.drawable.md_twolink;
                                break;
                            case -32:
                                i = R.drawable.md_add_twolink;
                                break;
                            case -31:
                                i = R.mipmap.ic_shortcut_insert_link;
                                break;
                            case -30:
                                i = R.mipmap.ic_shortcut_grid;
                                break;
                            case -29:
                                i = R.drawable.ic_shortcut_gitee;
                                break;
                            case -28:
                                i = R.drawable.ic_shortcut_insert_img;
                                break;
                            case -27:
                                i = R.drawable.md_insert_photo;
                                break;
                            case -26:
                                i = R.drawable.md_camera;
                                break;
                            case -25:
                                i = R.mipmap.ic_shortcut_format_header_6;
                                break;
                            case -24:
                                i = R.mipmap.ic_shortcut_format_header_5;
                                break;
                            case -23:
                                i = R.mipmap.ic_shortcut_format_header_4;
                                break;
                            case -22:
                                i = R.mipmap.ic_shortcut_format_header_3;
                                break;
                            case -21:
                                i = R.mipmap.ic_shortcut_format_header_2;
                                break;
                            case -20:
                                i = R.mipmap.ic_shortcut_format_header_1;
                                break;
                            case -19:
                                i = R.drawable.md_check_y;
                                break;
                            case -18:
                                i = R.drawable.md_check_n;
                                break;
                            case -17:
                                i = R.drawable.md_unline;
                                break;
                            case -16:
                                i = R.drawable.md_font_bg;
                                break;
                            case -15:
                                i = R.drawable.md_font;
                                break;
                            case -14:
                                i = R.mipmap.ic_shortcut_format_strikethrough;
                                break;
                            case -13:
                                i = R.mipmap.ic_shortcut_minus;
                                break;
                            case -12:
                                i = R.mipmap.ic_shortcut_format_quote;
                                break;
                            case -11:
                                i = R.mipmap.ic_shortcut_format_italic;
                                break;
                            case -10:
                                i = R.mipmap.ic_shortcut_format_bold;
                                break;
                            case -9:
                                i = R.mipmap.ic_shortcut_format_list_numbers;
                                break;
                            case -8:
                                i = R.mipmap.ic_shortcut_format_list_bulleted;
                                break;
                            case -7:
                                i = R.mipmap.ic_shortcut_format_list_suojin;
                                break;
                            case -6:
                                i = R.mipmap.ic_shortcut_format;
                                break;
                            case -5:
                                i = R.mipmap.ic_shortcut_paste;
                                break;
                            case -4:
                                i = R.drawable.md_preview;
                                break;
                            case -3:
                                i = R.drawable.search_white;
                                break;
                            case -2:
                                i = R.mipmap.ic_short_redo;
                                break;
                            case -1:
                                i = R.mipmap.ic_short_undo;
                                break;
                            case 0:
                                i = R.mipmap.ic_shortcut_md;
                                break;
                            default:
                                // An id with no case gets 0, so that item is left without an icon
                                // resource.
                                i = 0;
                                break;
                        }
                        // i now holds the icon chosen by the switch; the parameter can be reused
                        // because the menu kind is not read again once the outer switch has picked
                        // this branch.
                        menuBean.setImg(i);
                        arrayList.add(menuBean);
                    }
                }
                break;
        }
		
        return arrayList;
    }

    /**
     * Looks up a note by the number in a link and opens it. Any failure in parsing or lookup is
     * caught and printed, and the call then does nothing.
     */
    public static void openNoteLink(Activity context, String link) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(link, "link");
        // The number is whatever follows the first '='. Without an '=', indexOf gives -1, so
        // substring(0) keeps the whole link: "42" and "...?id=42" both give 42. Text that is not
        // an integer throws NumberFormatException, which is caught below.
        try {
            // A note link is the note's id, or the "Copy link" form now://com.zallalin.see?id=<id>.
            ArrayList noteList = AppDataBase.DatabaseBuilder.getInstance().getCollectDao().getNoteWithType(Integer.parseInt(link.substring(link.indexOf("=") + 1)));
            // An id with no note yields an empty list and nothing opens; when there are several
            // matches, only the first is used.
            if (!noteList.isEmpty()) {
                KNoteBean kNoteBean = (KNoteBean) noteList.get(0);
                // The flag is set only when a note was found, just before the note is opened.
                AppConfig.noteOpened = true;
                NoteUtils.openNoteByAction(context, kNoteBean);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens a web URL. With the system_brower setting on, it goes straight to a VIEW intent.
     * Otherwise a choice dialog offers the in-app article screen or the system browser.
     */
    public static void openWebLink(final Activity context, final String url, final String title) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(url, "link");
        Intrinsics.checkNotNullParameter(title, "title");
        // Same lazy creation of the settings singleton as in getMenuItems; the flag is read with
        // false passed as its default.
        if (AppSettings.instance == null) {
            AppSettings.instance = new AppSettings();
        }
        if (HttpMethods.getBoolean(AppSettings.instance, "system_brower", false)) {
            // An ACTION_VIEW intent lets the system choose an app for the URL; the early return
            // means no dialog is shown.
            Intent intent = new Intent();
            intent.setAction("android.intent.action.VIEW");
            Uri uri = Uri.parse(url);
            Intrinsics.checkNotNullExpressionValue(uri, "parse(url)");
            intent.setData(uri);
            context.startActivity(intent);
            return;
        }
        // The dialog title, the message and the two option labels come from the calling activity's
        // string resources.
        String string = context.getString(R.string.warm_hint);
        Intrinsics.checkNotNullExpressionValue(string, "context.getString(R.string.warm_hint)");
        String string2 = context.getString(R.string.open_twolink);
        Intrinsics.checkNotNullExpressionValue(string2, "context.getString(R.string.open_twolink)");
        String string3 = context.getString(R.string.appopen);
        Intrinsics.checkNotNullExpressionValue(string3, "context.getString(R.string.appopen)");
        String string4 = context.getString(R.string.system_web);
        Intrinsics.checkNotNullExpressionValue(string4, "context.getString(R.string.system_web)");
        // This local class captures the final context, url and title; super(0) gives the Kotlin
        // Lambda an arity of zero, matching Function0. invoke starts ArticleDetailActivity with
        // the url and title as extras and returns Unit, as Kotlin callers of Function0 expect.
        final class OpenInAppAction extends Lambda implements Function0 {
            @Override
            public final Object invoke() {
                Intent intent = new Intent(context, ArticleDetailActivity.class);
                intent.putExtra("url", url);
                intent.putExtra("title", title);
                context.startActivity(intent);
                return Unit.INSTANCE;
            }

            public OpenInAppAction() {
                super(0);
            }
        }
        // Builds the same VIEW intent as the direct path above, so choosing the browser in the
        // dialog behaves like the system_brower setting.
        final class OpenInBrowserAction extends Lambda implements Function0 {
            @Override
            public final Object invoke() {
                Context browserContext = context;
                Intrinsics.checkNotNullParameter(browserContext, "context");
                String link = url;
                Intrinsics.checkNotNullParameter(link, "url");
                Intent intent = new Intent();
                intent.setAction("android.intent.action.VIEW");
                Uri uri = Uri.parse(link);
                Intrinsics.checkNotNullExpressionValue(uri, "parse(url)");
                intent.setData(uri);
                browserContext.startActivity(intent);
                return Unit.INSTANCE;
            }

            public OpenInBrowserAction() {
                super(0);
            }
        }
        // The labels are passed in-app first, then browser, and the two actions follow in the same
        // order; the third callback is the shared singleton whose invoke returns null.
        DialogUtils.showChoiceDialog(context, string, string2, ArraysKt.asList(new String[]{string3, string4}), new OpenInAppAction(), new OpenInBrowserAction(), MarkdownUtils$1.INSTANCE);
    }

    /**
     * Opens the dialer for the number in a link, after dropping its first six characters. For
     * example, a 15-character link leaves 9 characters after "tel:". ACTION_DIAL only shows the
     * number and does not place a call.
     */
    public static void dialPhone(Activity context, String markdown) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(markdown, "link");
        try {
            // A link of exactly six characters leaves an empty number, so the URI is just "tel:".
            // A shorter link throws StringIndexOutOfBoundsException, which is caught and printed,
            // as is any failure to start the dialer.
            String string = markdown.substring(6, markdown.length());
            Intrinsics.checkNotNullExpressionValue(string, "this as java.lang.String…ing(startIndex, endIndex)");
            context.startActivity(new Intent("android.intent.action.DIAL", Uri.parse("tel:".concat(string))));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Drops the first five characters and opens the rest with ACTION_VIEW; for example, a
     * 20-character link passes its last 15 characters to Uri.parse. A link shorter than five
     * characters, or a URI that no app handles (ActivityNotFoundException), is caught and printed.
     */
    public static void openLink(Activity context, String markdown) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(markdown, "link");
        try {
            Intent intent = new Intent("android.intent.action.VIEW");
            String string = markdown.substring(5, markdown.length());
            Intrinsics.checkNotNullExpressionValue(string, "this as java.lang.String…ing(startIndex, endIndex)");
            intent.setData(Uri.parse(string));
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows a LinkPopup for the text after the first six characters, anchored to the given view
     * with gravity 48 (Gravity.TOP) and zero offsets. There is no try here, so a link shorter than
     * six characters throws StringIndexOutOfBoundsException out to the caller.
     */
    public static void showLinkPopup(Activity context, String markdown, View anchorView) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(markdown, "link");
        Intrinsics.checkNotNullParameter(anchorView, "view");
        String string = markdown.substring(6, markdown.length());
        Intrinsics.checkNotNullExpressionValue(string, "this as java.lang.String…ing(startIndex, endIndex)");
        new LinkPopup(context, string).showAtLocation(anchorView, 48, 0, 0);
    }
}
