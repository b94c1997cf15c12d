/*
 * Provider client whose URL, key and model name are read from AppSettings with fallbacks, and
 * whose request fields fix the token limit, sampling values and a non-streaming reply.
 */
package app.ai;

import com.google.gson.JsonObject;

import hashing.AppSettings;

import java.util.LinkedHashMap;
import java.util.Map;

public final class GlmClient extends AiClient {
    public GlmClient() {

    }

    @Override
    public final void applyModelParams(JsonObject body) {
        // Every method here creates AppSettings.instance if it is missing before reading settings.
        if (AppSettings.instance == null) {
            AppSettings.instance = new AppSettings();
        }
        // The two-argument getString is given "glm-5.1" as the default model name.
        body.addProperty("model", AppSettings.getString("deepseek_api_model", "glm-5.1"));
        body.addProperty("max_tokens", 4096);
        body.addProperty("temperature", 0.95f);
        body.addProperty("top_p", 0.7f);
        // Asks for a single JSON reply, which is the form AiCallback parses.
        body.addProperty("stream", Boolean.FALSE);
    }

    @Override
    public final String getApiKey() {
        if (AppSettings.instance == null) {
            AppSettings.instance = new AppSettings();
        }
        String apiKey = AppSettings.getString("deepseek_api_key");
        return apiKey;
    }

    @Override
    public final String getApiUrl() {
        if (AppSettings.instance == null) {
            AppSettings.instance = new AppSettings();
        }
        String apiUrl = AppSettings.getString("deepseek_api_url", "https://open.bigmodel.cn/api/paas/v4/chat/completions");
        return apiUrl;
    }

    @Override
    public final Map<String, String> getExtraHeaders() {
        // A new empty map each call, so post sends no extra headers.
        return new LinkedHashMap<>();
    }

}
