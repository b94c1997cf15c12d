/*
 * Builds and runs the AI settings screen. createBinding inflates the layout into the base frame
 * and resolves each required child view into a SettingsBinding. setupView then fills each
 * preference from AppSettings or MMKV and attaches the click listeners that edit it. Each
 * displayed value is kept in a Kotlin Ref holder that is handed to its listener, so this method
 * and the listener share one mutable value per setting. The chat model list is stored as JSON
 * under one key and goes through loadModels and saveModels, which fall back to defaultModels when
 * the list is empty or unreadable.
 */
package com.zallalin.now.modules.main.settings;

import app.adapter.NotePresenter;
import app.adapter.ActionClickListener3;
import app.adapter.AiModelAdapter2;
import app.adapter.MultiClickListener;
import app.ai.ProviderFactory;
import app.base.BaseBindingActivity;
import app.binding.SettingsBinding;
import app.clicks.ClickDispatcher;
import app.clicks.ClickDispatcher2;
import app.settings.handlers.AiKeyContentClickListener;
import app.settings.handlers.AiModelListToken;
import app.settings.handlers.AiModelSelectedHandler;
import app.settings.handlers.AiSettingClickListener;
import app.settings.handlers.AiUrlPromptClickListener;
import app.dialog.SettingsClickListener;

import kotlin.collections.CollectionsKt;

import hashing.AppSettings;
import hashing.StringConstants;

import com.google.gson.Gson;

import kotlin.jvm.internal.Ref.IntRef;
import kotlin.jvm.internal.Ref.ObjectRef;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zallalin.now.R;
import com.zallalin.now.bean.AiModel;
import com.zallalin.now.widget.preference.SwitchPreference;
import com.zallalin.now.widget.preference.TextPreference;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.List;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

public final class AiSettingActivity extends BaseBindingActivity {

    /**
     * Holds the AppSettings singleton obtained in the constructor, while the rest of the class
     * reads and writes through static AppSettings methods.
     */
    public final AppSettings prefs;

    /**
     * Display names indexed by the stored API type. Type 0 shows the first entry and type 5 the
     * last. A stored type outside 0 to 5 makes the lookup in setupView throw
     * ArrayIndexOutOfBoundsException.
     */
    public final CharSequence[] modelNames = new CharSequence[]{"DeepSeek", "KiMi","智谱",
            "硅基流动","小米MiMo","自定义API"};

    public static final int DEFAULT_API_TYPE = 0;

    public AiSettingActivity() {
        // make sure the shared settings store exists
        if (AppSettings.instance == null) {
            AppSettings.instance = new AppSettings();
        }
        // After the check above, instance is non-null, so prefs is assigned a live store.
        prefs = AppSettings.instance;
    }

    /**
     * Reads each saved setting, shows it (or the not_setting text when empty) and attaches the
     * listener that edits it. The API type is read first because the URL and model fallbacks are
     * computed from it.
     */
    @Override
    public final void setupView() {
        super.setupView();
        getBaseBinding().backIcon.setVisibility(View.VISIBLE);
        getBaseBinding().subtitleText.setText(getString(R.string.ai_settings));
        getBaseBinding().nameText.setVisibility(View.VISIBLE);
        getBaseBinding().nameText.setText(getString(R.string.help_document));
        getBaseBinding().nameText.setOnClickListener(new ClickDispatcher2(13, this));
        // The API type is kept in an IntRef so that this method and the listeners built with it
        // share one mutable value.
        IntRef apiTypeRef = new IntRef();
        // MMKV returns the given 0 when the key was never written, so a fresh install shows the
        // first entry of modelNames.
        apiTypeRef.element = MMKV.defaultMMKV().getInt("deepseek_api_type", 0);
        ((SettingsBinding)getActBinding()).textPreferenceFifth.setContent(modelNames[apiTypeRef.element].toString());
        ((SettingsBinding)getActBinding()).textPreferenceFifth.setOnClickListener(
                new ActionClickListener3(this, 10, apiTypeRef));
        // The provider URL for the current type is passed as the fallback. For example, with type
        // 0 the fallback is apiUrlOf(0).
        ObjectRef apiUrlRef = new ObjectRef();
        apiUrlRef.element = AppSettings.getStringOrDefault("deepseek_api_url",
                ProviderFactory.apiUrlOf(apiTypeRef.element));
        ((SettingsBinding)getActBinding()).textPreferenceSixth.setContent(
                TextUtils.isEmpty((CharSequence) apiUrlRef.element) ? getString(R.string.not_setting) : (String) apiUrlRef.element);
        ((SettingsBinding)getActBinding()).textPreferenceSixth.setOnClickListener(
                new AiUrlPromptClickListener(this, apiUrlRef, 0));
        // The key itself is never displayed: a non-empty key shows as six asterisks, and an empty
        // one shows the not_setting text.
        ObjectRef apiKeyRef = new ObjectRef();
        apiKeyRef.element = AppSettings.getString("deepseek_api_key");
        ((SettingsBinding)getActBinding()).textPreferenceThird.setContent(
                TextUtils.isEmpty((CharSequence) apiKeyRef.element) ?
                        getString(R.string.not_setting) : "******");
        ((SettingsBinding)getActBinding()).textPreferenceThird.setOnClickListener(
                new AiKeyContentClickListener(this, apiKeyRef, 0));
        // Same pattern as the URL, with ProviderFactory.modelNameOf(type) as the fallback. The
        // SettingsClickListener receives both the type ref and the model ref.
        ObjectRef apiModelRef = new ObjectRef();
        apiModelRef.element = AppSettings.getStringOrDefault("deepseek_api_model",
                ProviderFactory.modelNameOf(apiTypeRef.element));
        ((SettingsBinding)getActBinding()).textPreferenceFourth.setContent(
                TextUtils.isEmpty((CharSequence) apiModelRef.element) ?
                        getString(R.string.not_setting) : (String) apiModelRef.element);
        ((SettingsBinding)getActBinding()).textPreferenceFourth.setOnClickListener(
                new SettingsClickListener(apiTypeRef, this, apiModelRef));
        // The switch only mirrors the saved ai_enabled flag, which is false when absent. No
        // listener for the switch is attached in this method.
        boolean aiEnabled = AppSettings.getBoolean("ai_enabled", false);
        ((SettingsBinding)getActBinding()).switchPreference.setSwitch(aiEnabled);
        ((SettingsBinding)getActBinding()).switchPreference.getContent().setText(
                getString(R.string.ai_switch_hint));
        // Reads the format system prompt. If it is null or empty, the built-in default is stored
        // so that later reads find it and the screen shows that text instead of not_setting.
        ObjectRef menuSystemRef = new ObjectRef();
        menuSystemRef.element = AppSettings.getString("ai_format_system");
        if (TextUtils.isEmpty((String) menuSystemRef.element)) {
            menuSystemRef.element = "你是一个专业的笔记编辑助手。你的任务是帮助用户优化笔记的段落结构和Txt/Markdown格式效果。\n\n请遵循以下原则：\n1. 优化段落结构，使内容清晰\n2. 规范Txt/Markdown格式\n3. 保持原有信息，只改进格式和结构\n4. 请直接返回优化后的完整内容，无需额外解释";
            AppSettings.putString("ai_format_system", (String) menuSystemRef.element);
        }
        // The format content template gets no built-in default here, so it can still display as
        // not_setting.
        String contentTAR = AppSettings.getString("ai_format_content");
        if (TextUtils.isEmpty(contentTAR)) {
            AppSettings.putString("ai_format_content", contentTAR);
        }
        // contentRef carries the template to the listener on the seventh preference, while the
        // display below uses contentTAR directly.
        ObjectRef contentRef = new ObjectRef();
        contentRef.element = contentTAR;
        ((SettingsBinding)getActBinding()).textPreferenceEighth.setContent(
                TextUtils.isEmpty((String) menuSystemRef.element) ?
                        getString(R.string.not_setting) : (String) menuSystemRef.element);
        ((SettingsBinding)getActBinding()).textPreferenceSeventh.setContent(
                TextUtils.isEmpty(contentTAR) ?
                        getString(R.string.not_setting) : contentTAR);
        ((SettingsBinding)getActBinding()).textPreferenceEighth.setOnClickListener(
                new AiSettingClickListener(this, menuSystemRef, 0));
        ((SettingsBinding)getActBinding()).textPreferenceSeventh.setOnClickListener(
                new ActionClickListener3(this, 11, contentRef));
        ((SettingsBinding)getActBinding()).backButton.setOnClickListener(new ClickDispatcher(10, this));
        // The summary prompts are seeded the same way. These two literals are repeated in the
        // reset handler further down, so changing a default here without also changing it there
        // makes a reset restore different text than a first run.
        ObjectRef menuSystemRef2 = new ObjectRef();
        menuSystemRef2.element = AppSettings.getString("ai_summary_system");
        if (TextUtils.isEmpty((String) menuSystemRef2.element)) {
            menuSystemRef2.element = "你是一个专业的笔记摘要生成助手。你的任务是为用户的笔记生成简洁准确的摘要。\n\n请遵循以下原则：\n1. 提取核心观点和关键信息\n2. 摘要需要言简意赅\n3. 返回摘要不要包含代码语法";
            AppSettings.putString("ai_summary_system", (String) menuSystemRef2.element);
        }
        ObjectRef menuContentRef2 = new ObjectRef();
        menuContentRef2.element = AppSettings.getString("ai_summary_content");
        if (TextUtils.isEmpty((String) menuContentRef2.element)) {
            menuContentRef2.element = "请为以下内容生成一份简洁的格式摘要：{笔记内容}";
            AppSettings.putString("ai_summary_content", (String) menuContentRef2.element);
        }
        ((SettingsBinding)getActBinding()).textPreferenceTenth.setContent(
                TextUtils.isEmpty((String) menuSystemRef2.element) ?
                        getString(R.string.not_setting) : (String) menuSystemRef2.element);
        ((SettingsBinding)getActBinding()).textPreferenceNinth.setContent(
                TextUtils.isEmpty((String) menuContentRef2.element) ?
                        getString(R.string.not_setting) : (String) menuContentRef2.element);
        ((SettingsBinding)getActBinding()).textPreferenceTenth.setOnClickListener(
                new AiUrlPromptClickListener(this, menuSystemRef2, 1));
        ((SettingsBinding)getActBinding()).textPreferenceNinth.setOnClickListener(
                new AiKeyContentClickListener(this, menuContentRef2, 1));
        ((SettingsBinding)getActBinding()).hintText.setOnClickListener(new app.click.ClickDispatcher(11, this));
        // The creation prompts follow the same read, seed and display pattern. The system text
        // goes to the second preference and the template to the first.
        ObjectRef menuRef = new ObjectRef();
        menuRef.element = AppSettings.getString("ai_creation_system");
        if (TextUtils.isEmpty((String) menuRef.element)) {
            menuRef.element = "你是一个创意写作助手。你的任务是帮助用户续写或补全内容，使其更完整、更连贯。\n\n请遵循以下原则：\n1. 遵循原文的风格和语气\n2. 逻辑连贯，自然过渡\n3. 补充相关的细节和例子\n4. 保持主题一致性\n5. 内容长度适中，不过度扩展";
            AppSettings.putString("ai_creation_system", (String) menuRef.element);
        }
        ObjectRef menuRef2 = new ObjectRef();
        menuRef2.element = AppSettings.getString("ai_creation_content");
        if (TextUtils.isEmpty((String) menuRef2.element)) {
            menuRef2.element = "请续写或补全以下内容：{笔记内容}。";
            AppSettings.putString("ai_creation_content", (String) menuRef2.element);
        }
        ((SettingsBinding)getActBinding()).textPreferenceSecond.setContent(
                TextUtils.isEmpty((String) menuRef.element) ?
                        getString(R.string.not_setting) : (String) menuRef.element);
        ((SettingsBinding)getActBinding()).textPreferenceFirst.setContent(
                TextUtils.isEmpty((String) menuRef2.element) ?
                        getString(R.string.not_setting) : (String) menuRef2.element);
        ((SettingsBinding)getActBinding()).textPreferenceSecond.setOnClickListener(
                new NotePresenter(this, 7, menuRef));
        ((SettingsBinding)getActBinding()).textPreferenceFirst.setOnClickListener(
                new AiSettingClickListener(this, menuRef2, 1));
        ((SettingsBinding)getActBinding()).summaryText.setOnClickListener(v -> {
            // Resets the summary prompts on screen and in the settings to the defaults above.
            String summarySystem = "你是一个专业的笔记摘要生成助手。你的任务是为用户的笔记生成简洁准确的摘要。\n\n请遵循以下原则：\n1. 提取核心观点和关键信息\n2. 摘要需要言简意赅\n3. 返回摘要不要包含代码语法";
            String summaryContent = "请为以下内容生成一份简洁的格式摘要：{笔记内容}";
            ((SettingsBinding)getActBinding()).textPreferenceTenth.setContent(summarySystem);
            ((SettingsBinding)getActBinding()).textPreferenceNinth.setContent(summaryContent);
            // Writing both keys makes the reset last beyond this screen, not just change the
            // displayed text.
            AppSettings.putString("ai_summary_system", summarySystem);
            AppSettings.putString("ai_summary_content", summaryContent);
            // The listeners on the tenth and ninth preferences were built with these refs, so
            // after this assignment they see the reset text rather than the value read during
            // setup.
            menuSystemRef2.element = summarySystem;
            menuContentRef2.element = summaryContent;
        });
        ((SettingsBinding)getActBinding()).listView.setLayoutManager(new LinearLayoutManager(this));
        // The same ArrayList instance goes to both the adapter and the title's MultiClickListener,
        // so both work on one list object.
        ArrayList models = loadModels();
        AiModelAdapter2 adapter = new AiModelAdapter2(models,
                new AiModelSelectedHandler(this));
        // The flag is set before setAdapter, so the first bind of the rows already uses it.
        adapter.showDetails = true;
        adapter.notifyDataSetChanged();
        ((SettingsBinding)getActBinding()).listView.setAdapter(adapter);
        ((SettingsBinding)getActBinding()).titleText.setOnClickListener(new MultiClickListener(
                adapter, this, models));
    }

    /**
     * Inflates act_ai_setting without attaching it (the false argument), then adds it to the base
     * frameLayout by hand. It then looks up each required child in a fixed chain of nested checks,
     * and the first lookup that returns null stops the chain.
     */
    @Override
    public final ViewBinding createBinding() {
        View view = getLayoutInflater().inflate(R.layout.act_ai_setting,
                getBaseBinding().frameLayout, false);
        getBaseBinding().frameLayout.addView(view);
        // id is reassigned before every lookup, so on failure it holds exactly the missing view's
        // id. For example, if btn_format_reset is absent, the chain stops at that check and the
        // exception below names that id.
        int id = R.id.ai_switch;
        SwitchPreference aiSwitch = (SwitchPreference) ViewBindings.findChildViewById(view, id);
        if (aiSwitch != null) {
            id = R.id.btn_chat_reset;
            TextView chatResetBtn = (TextView) ViewBindings.findChildViewById(view, id);
            if (chatResetBtn != null) {
                id = R.id.btn_creation_reset;
                TextView creationResetBtn = (TextView) ViewBindings.findChildViewById(view, id);
                if (creationResetBtn != null) {
                    id = R.id.btn_format_reset;
                    TextView formatResetBtn = (TextView) ViewBindings.findChildViewById(view, id);
                    if (formatResetBtn != null) {
                        id = R.id.btn_summary_reset;
                        TextView summaryResetBtn = (TextView) ViewBindings.findChildViewById(view, id);
                        if (summaryResetBtn != null) {
                            id = R.id.creation_content_input;
                            TextPreference creationContentInput = (TextPreference) ViewBindings.findChildViewById(view, id);
                            if (creationContentInput != null) {
                                id = R.id.creation_system_input;
                                TextPreference creationSystemInput = (TextPreference) ViewBindings.findChildViewById(view, id);
                                if (creationSystemInput != null) {
                                    id = R.id.et_api_key;
                                    TextPreference apiKeyInput = (TextPreference) ViewBindings.findChildViewById(view, id);
                                    if (apiKeyInput != null) {
                                        id = R.id.et_api_model;
                                        TextPreference apiModelInput = (TextPreference) ViewBindings.findChildViewById(view, id);
                                        if (apiModelInput != null) {
                                            id = R.id.et_api_type;
                                            TextPreference apiTypeInput = (TextPreference) ViewBindings.findChildViewById(view, id);
                                            if (apiTypeInput != null) {
                                                id = R.id.et_api_url;
                                                TextPreference apiUrlInput = (TextPreference) ViewBindings.findChildViewById(view, id);
                                                if (apiUrlInput != null) {
                                                    id = R.id.format_content_input;
                                                    TextPreference formatContentInput = (TextPreference) ViewBindings.findChildViewById(view, id);
                                                    if (formatContentInput != null) {
                                                        id = R.id.format_system_input;
                                                        TextPreference formatSystemInput = (TextPreference) ViewBindings.findChildViewById(view, id);
                                                        if (formatSystemInput != null) {
                                                            id = R.id.ly_chat_card;
                                                            LinearLayout chatSettingCard = (LinearLayout) ViewBindings.findChildViewById(view, id);
                                                            if (chatSettingCard != null) {
                                                                id = R.id.ly_creation_card;
                                                                LinearLayout creationSettingCard = (LinearLayout) ViewBindings.findChildViewById(view, id);
                                                                if (creationSettingCard != null) {
                                                                    id = R.id.ly_format_card;
                                                                    LinearLayout formatSettingCard = (LinearLayout) ViewBindings.findChildViewById(view, id);
                                                                    if (formatSettingCard != null) {
                                                                        id = R.id.ly_menu;
                                                                        LinearLayout formatBtn = (LinearLayout) ViewBindings.findChildViewById(view, id);
                                                                        if (formatBtn != null) {
                                                                            id = R.id.ly_platform;
                                                                            LinearLayout siliconPlatform = (LinearLayout) ViewBindings.findChildViewById(view, id);
                                                                            if (siliconPlatform != null) {
                                                                                id = R.id.ly_summary_card;
                                                                                LinearLayout summarySettingCard = (LinearLayout) ViewBindings.findChildViewById(view, id);
                                                                                if (summarySettingCard != null) {
                                                                                    id = R.id.rv_chat_menus;
                                                                                    RecyclerView chatMenuRecycler = (RecyclerView) ViewBindings.findChildViewById(view, id);
                                                                                    if (chatMenuRecycler != null) {
                                                                                        id = R.id.summary_content_input;
                                                                                        TextPreference summaryContentInput = (TextPreference) ViewBindings.findChildViewById(view, id);
                                                                                        if (summaryContentInput != null) {
                                                                                            id = R.id.summary_system_input;
                                                                                            TextPreference summarySystemInput = (TextPreference) ViewBindings.findChildViewById(view, id);
                                                                                            if (summarySystemInput != null) {
                                                                                                id = R.id.tv_chat_title;
                                                                                                TextView chatSettingTitle = (TextView) ViewBindings.findChildViewById(view, id);
                                                                                                if (chatSettingTitle != null) {
                                                                                                    id = R.id.tv_creation_title;
                                                                                                    TextView creationSettingTitle = (TextView) ViewBindings.findChildViewById(view, id);
                                                                                                    if (creationSettingTitle != null) {
                                                                                                        id = R.id.tv_format_title;
                                                                                                        TextView formatSettingSubtitle = (TextView) ViewBindings.findChildViewById(view, id);
                                                                                                        if (formatSettingSubtitle != null) {
                                                                                                            id = R.id.tv_summary_title;
                                                                                                            TextView summarySettingSubtitle = (TextView) ViewBindings.findChildViewById(view, id);
                                                                                                            if (summarySettingSubtitle != null) {
                                                                                                                // Reached only when every lookup found its view. The
                                                                                                                // root is cast to ScrollView, so the layout's root
                                                                                                                // must be one, or this cast throws
                                                                                                                // ClassCastException.
                                                                                                                return new SettingsBinding((ScrollView) view,aiSwitch,
                                                                                                                        chatResetBtn, creationResetBtn,formatResetBtn,
                                                                                                                        summaryResetBtn, creationContentInput, creationSystemInput,
                                                                                                                        apiKeyInput,apiModelInput, apiTypeInput, apiUrlInput,
                                                                                                                        formatContentInput, formatSystemInput, chatSettingCard,
                                                                                                                        creationSettingCard, formatSettingCard, formatBtn,
                                                                                                                        siliconPlatform, summarySettingCard, chatMenuRecycler,
                                                                                                                        summaryContentInput,summarySystemInput);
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
                    }
                }
            }
        }

        // getResourceName turns the failed id into its full resource name for the message. This
        // throw is the only way out of the method other than the successful return.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public final void onStateChanged(boolean isDark) {
        // The base class reacts first. Then the root scroll view and one layout get a transparent
        // background, and five card layouts get the card drawable that matches the state.
        super.onStateChanged(isDark);
        ((SettingsBinding)getActBinding()).rootScroll.setBackgroundResource(R.color.transparent);
        ((SettingsBinding)getActBinding()).layoutFourth.setBackgroundResource(R.color.transparent);
        // isDark true selects the super-black card drawable and false the super-white one. The
        // same id is applied to all five cards.
        int bgResId = isDark ? R.drawable.bg_card_superblack :
                R.drawable.bg_card_superwhite;
        ((SettingsBinding)getActBinding()).layoutThird.setBackgroundResource(bgResId);
        ((SettingsBinding)getActBinding()).layoutSixth.setBackgroundResource(bgResId);
        ((SettingsBinding)getActBinding()).layoutSecond.setBackgroundResource(bgResId);
        ((SettingsBinding)getActBinding()).layoutFirst.setBackgroundResource(bgResId);
        ((SettingsBinding)getActBinding()).layoutFifth.setBackgroundResource(bgResId);
    }

    /**
     * Three built-in chat entries, each built from a name, a system prompt and a content template
     * containing a braced placeholder. The list comes from listOf over an array, so loadModels
     * copies it into an ArrayList before returning it as a mutable list.
     */
    public static List defaultModels() {
        return CollectionsKt.listOf(new AiModel[]{
                new AiModel("标题生成",
                        "你是一个专业的笔记助手，负责根据内容生成文章标题。",
                        "请根据以下内容生成标题：{笔记内容}"),
                new AiModel("中英互译",
                        "你是一个专业的翻译助手，负责进行中英互译。",
                        "请根据以下内容生成翻译：{笔记内容}"),
                new AiModel("文笔润色",
                        "你是一个专业的文本润色助手，负责优化文本的语言表达。",
                        "请对以下内容进行润色和优化：{笔记内容}")});
    }

    /**
     * Returns a new mutable list. A missing key reads as "[]", which parses to an empty list. That
     * case, a null result, and any exception while parsing or casting all store the defaults and
     * return a copy of them. For example, stored text that is not JSON makes Gson throw, the catch
     * saves the three defaults, and three entries come back.
     */
    public final ArrayList loadModels() {
        String models = AppSettings.getStringOrDefault("ai_chat_models", "[]");
        ArrayList list;
        try {
            // The Type from AiModelListToken tells Gson what to build from the JSON text.
            Object parsed = (new Gson()).fromJson(models, (new AiModelListToken()).getType());
            list = (ArrayList) parsed;
            if (list == null || list.isEmpty()) {
                List defaults = defaultModels();
                saveModels(defaults);
                list = new ArrayList(defaults);
            }
        } catch (Exception e) {
            e.printStackTrace();
            List defaults = defaultModels();
            saveModels(defaults);
            list = new ArrayList(defaults);
        }
        return list;
    }

    /**
     * Serializes the whole list to JSON and replaces the value under the same key that loadModels
     * reads.
     */
    public final void saveModels(List<AiModel> models) {
        String json = new Gson().toJson(models);
        AppSettings.putString("ai_chat_models", json);
    }
}
