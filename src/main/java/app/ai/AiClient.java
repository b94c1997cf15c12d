/*
 * Base for clients of an OpenAI-style chat-completions API. Subclasses supply the URL, key, model
 * fields and optional headers, and this class builds and sends the requests. sendChat asks
 * buildPromptMessages for a system-plus-user pair built from AppSettings templates, then lets the
 * subclass add model fields. It hands the body to post, which enqueues it on OkHttp and reports
 * through AiCallback. postStream builds a similar request with an event-stream Accept header and
 * runs it on the shared EXECUTOR through StreamRequestTask. buildMessages converts a chat history
 * into the same array form.
 */
package app.ai;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.Gson;
import com.google.gson.JsonElement;

import kotlin.text.StringsKt;

import app.chat.AiChatDialog.AiMessage;
import callback.ResultCallback;
import hashing.AppSettings;
import kotlin.NoWhenBranchMatchedException;
import kotlin.Pair;
import kotlin.collections.CollectionsKt;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * - 支持 3 种功能：AI扩写（creation）、摘要总结（summary）、格式整理（format）
 * - 每种功能可单独配置：System Prompt 模板 + User Prompt 模板
 * - System Prompt 为 API 调用的系统指令，控制 AI 行为方式
 * - User Prompt 为用户消息模板，支持 {笔记内容} 占位符
 */
public abstract class AiClient {

    /**
     * Static, so it is shared by every client instance: at most three stream tasks run at once and
     * further tasks wait in the pool's queue.
     */
    public static final ExecutorService EXECUTOR = Executors.newFixedThreadPool(3);

    /**
     * Each AiClient gets its own OkHttpClient, with 60-second connect, read and write timeouts on
     * calls made through it.
     */
    public final OkHttpClient httpClient;
    /**
     * Also read by AiCallback to parse responses.
     */
    public final Gson gson;

    public AiClient() {
        this.httpClient = new OkHttpClient.Builder()
            .connectTimeout(60, TimeUnit.SECONDS)
            .readTimeout(60, TimeUnit.SECONDS)
            .writeTimeout(60, TimeUnit.SECONDS)
            .build();
        this.gson = new Gson();
    }

    // ========== 子类实现 ==========

    public abstract String getApiUrl();

    public abstract String getApiKey();

    /**
     * 写入模型相关参数到请求体（model、max_tokens、temperature 等）
     */
    public abstract void applyModelParams(JsonObject body);

    /**
     * 子类可覆写以添加额外请求头，默认不添加
     */
    public Map<String, String> getExtraHeaders() {
        // An empty map means post and postStream send only Content-Type, Accept and Authorization.
        return kotlin.collections.MapsKt.emptyMap();
    }

    // ========== 构建请求消息（支持多轮对话 + 三种功能模式） ==========

    public static JsonArray buildMessages(List<AiMessage> messages) {
        JsonArray msgs = new JsonArray();
        for (AiMessage msg : messages) {
            JsonObject m = new JsonObject();
            String role;
            // USER maps to "user", AI to "assistant" and SYSTEM to "system"; any other type throws
            // NoWhenBranchMatchedException.
            switch (msg.type) {
                case USER:
                    role = "user";
                    break;
                case AI:
                    role = "assistant";
                    break;
                case SYSTEM:
                    role = "system";
                    break;
                default:
                    throw new NoWhenBranchMatchedException();
            }
            m.addProperty("role", role);
            // Messages keep the order of the input list, so the API sees the history as given.
            m.addProperty("content", msg.content);
            msgs.add(m);
        }
        return msgs;
    }

    /**
     * 构建 OpenAI 兼容格式的 messages 数组
     * contentType：目标文件格式（替换模板中的 Txt/Markdown）；content：待处理的笔记内容
     */
    public static JsonArray buildPromptMessages(int featureType, String contentType, String content) {
        JsonArray msgs = new JsonArray();

        // Used only by the default branch.
        final String SYSTEM_CREATION = "你是一位全能笔记助手专家，你目前正在帮助用户进行笔记创作，你需要根据用户的输入给他提供帮助。\n";

        List<Pair> messages;
        switch (featureType) {
            // AI扩写
            case 1: {
                String creationSystem = "ai_creation_system";
                String creationUser = "ai_creation_content";
                // Each branch creates AppSettings.instance if missing before the static getString
                // calls read the templates.
                if (AppSettings.instance == null) {
                    AppSettings.instance = new AppSettings();
                }
                creationSystem = AppSettings.getString(creationSystem);
                // Only the user template has {笔记内容} replaced by the note; the system template is
                // sent unchanged. The final false argument makes the match case-sensitive.
                messages = CollectionsKt.listOf(new Pair[]{new Pair<>("system", creationSystem),
                        new Pair<>("user", StringsKt.replace(AppSettings.getString(creationUser), "{笔记内容}", content, false))});
                break;
            }
            // 摘要总结
            case 2: {
                String summarySystem = "ai_summary_system";
                String summaryUser = "ai_summary_content";
                if (AppSettings.instance == null) {
                    AppSettings.instance = new AppSettings();
                }
                summarySystem = AppSettings.getString(summarySystem);
                messages = CollectionsKt.listOf(new Pair[]{new Pair<>("system", summarySystem),
                        new Pair<>("user", StringsKt.replace(AppSettings.getString(summaryUser), "{笔记内容}", content, false))});
                break;
            }
            // 格式整理：模板中的 Txt/Markdown 替换为目标格式
            case 3: {
                if (AppSettings.instance == null) {
                    AppSettings.instance = new AppSettings();
                }
                // Both templates have every "Txt/Markdown" replaced by contentType, for example
                // "Markdown". The user template is then filled with the note, so a note that
                // itself contains "Txt/Markdown" is left untouched.
                messages = CollectionsKt.listOf(new Pair[]{new Pair<>("system",
                                StringsKt.replace(AppSettings.getString("ai_format_system"), "Txt/Markdown", contentType, false)),
                        new Pair<>("user",
                                StringsKt.replace(StringsKt.replace(AppSettings.getString("ai_format_content"),
                                        "Txt/Markdown",
                                        contentType, false), "{笔记内容}", content, false))});
                break;
            }
            // 通用笔记助手
            default:
                // Any featureType outside 1 to 3, for example 0, sends the fixed assistant prompt
                // and the raw content without a template.
                messages = CollectionsKt.listOf(new Pair[]{new Pair<>("system", SYSTEM_CREATION),
                        new Pair<>("user", content)});
                break;
        }

        // Pairs become {"role","content"} objects in list order, so the system message always
        // comes before the user message.
        for (Pair message : messages) {
            String role = (String) message.getFirst();
            String msgContent = (String) message.getSecond();
            JsonObject m = new JsonObject();
            m.addProperty("role", role);
            m.addProperty("content", msgContent);
            msgs.add(m);
        }

        return msgs;
    }

    // ========== 错误信息提取 ==========

    public static String extractErrorMessage(int code, JsonObject response) {
        try {
            // If "error" is not a JSON object, this cast throws and the catch returns the
            // status-only text.
            JsonObject err = (JsonObject) response.get("error");
            JsonElement messageEl;
            String msg = null;
            if (err != null) {
                messageEl = err.get("message");
            } else {
                messageEl = null;
            }
            if (messageEl != null) {
                msg = messageEl.getAsString();
            }
            if (msg == null) msg = "未知错误";
            JsonElement typeEl;
            String type = null;
            if (err != null) {
                typeEl = err.get("type");
            } else {
                typeEl = null;
            }
            if (typeEl != null) {
                type = typeEl.getAsString();
            }
            if (type == null) type = "";
            // For example, type "invalid_request_error" with message "bad key" gives
            // "[invalid_request_error] bad key". Without a type, code 401 gives "(HTTP 401) bad
            // key".
            if (!type.isEmpty()) {
                return "[" + type + "] " + msg;
            }
            return "(HTTP " + code + ") " + msg;
        } catch (Exception e) {
            return "请求失败 (HTTP " + code + ")";
        }
    }

    /**
     * 统一网络请求（共用逻辑）
     */
    public final void post(JsonObject body, ResultCallback callback) {
        MediaType JSON = MediaType.get("application/json");
        // The body is serialized with this client's Gson.
        RequestBody requestBody = RequestBody.Companion.create(gson.toJson(body), JSON);

        Request.Builder requestBuilder = new Request.Builder()
            .url(getApiUrl())
            .post(requestBody)
            .addHeader("Content-Type", "application/json")
            .addHeader("Accept", "application/json")
            .addHeader("Authorization", "Bearer " + getApiKey());

        Map<String, String> extra = getExtraHeaders();
        // Extra headers are added rather than set, so a name that repeats a fixed header is sent
        // twice.
        for (Map.Entry<String, String> entry : extra.entrySet()) {
            requestBuilder.addHeader(entry.getKey(), entry.getValue());
        }

        Request request = requestBuilder.build();

        // enqueue returns at once, and AiCallback later runs on an OkHttp dispatcher thread, not
        // on the caller's thread.
        httpClient.newCall(request).enqueue(new AiCallback(callback, this));
    }

    // ========== 功能请求 ==========

    /**
     * 发送单次功能请求（扩写 / 摘要 / 格式整理）
     *
     * @param featureType 功能类型：1=扩写，2=摘要，3=格式整理，其他=通用助手
     * @param contentType 笔记内容类型
     * @param content     笔记内容
     * @param callback    回调
     */
    public final void sendChat(int featureType, String contentType, String content, ResultCallback callback) {
        try {

            // 构建消息数组
            JsonArray jsonMessages;

            jsonMessages = buildPromptMessages(featureType, contentType, content);

            JsonObject body = new JsonObject();
            body.add("messages", jsonMessages);
            // Model fields are added after "messages", on the same object that post serializes.
            applyModelParams(body);

            post(body, callback);

        } catch (Exception e) {
            // Failures while building the body, such as in settings lookup or the subclass, go to
            // the same callback with false. String.valueOf turns a null message into "null".
            callback.onResult(String.valueOf(e.getMessage()), false);
        }
    }

    // ========== 流式对话 ==========

    /**
     * 发送流式对话（SSE），在线程池中执行
     *
     * @param body      请求体
     * @param callbacks 流式回调
     */
    public final void postStream(JsonObject body, StreamListener callbacks) {
        // The body is sent as given; this method adds no streaming flag of its own.
        MediaType JSON = MediaType.get("application/json");
        RequestBody requestBody = RequestBody.Companion.create(gson.toJson(body), JSON);

        Request.Builder requestBuilder = new Request.Builder()
            .url(getApiUrl())
            .post(requestBody)
            .addHeader("Content-Type", "application/json")
            .addHeader("Accept", "text/event-stream")
            .addHeader("Authorization", "Bearer " + getApiKey());

        Map<String, String> extra = getExtraHeaders();
        for (Map.Entry<String, String> entry : extra.entrySet()) {
            requestBuilder.addHeader(entry.getKey(), entry.getValue());
        }

        Request request = requestBuilder.build();

        // Runs on EXECUTOR instead of OkHttp's enqueue; the task receives this client, the built
        // request and the listener.
        EXECUTOR.execute(new StreamRequestTask(this, request, callbacks));
    }
}
