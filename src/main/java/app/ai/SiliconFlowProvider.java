/*
 * Configures requests to a chat endpoint whose default model is a namespaced model id; model, URL
 * and key come from the shared deepseek_api settings keys, the URL and model with built-in
 * fallbacks passed in, and the body fixes tokens, sampling and non-streaming mode.
 */
package app.ai;

import com.google.gson.JsonObject;
import hashing.AppSettings;

import java.util.LinkedHashMap;
import java.util.Map;

public final class SiliconFlowProvider extends AiClient {
   @Override
   public final void applyModelParams(JsonObject json) {
      if (AppSettings.instance == null) {
         AppSettings.instance = new AppSettings();
      }
      // A model value stored in settings replaces this default, so the same key serves every
      // provider.
      json.addProperty("model", AppSettings.getString("deepseek_api_model", "Qwen/Qwen3.6-35B-A3B"));
      json.addProperty("max_tokens", 4096);
      json.addProperty("temperature", 0.7F);
      json.addProperty("top_p", 0.9F);
      json.addProperty("stream", Boolean.FALSE);
   }

   @Override
   public final String getApiUrl() {
      if (AppSettings.instance == null) {
         AppSettings.instance = new AppSettings();
      }
      return AppSettings.getString("deepseek_api_url", "https://api.siliconflow.cn/v1/chat/completions");
   }

   @Override
   public final String getApiKey() {
      if (AppSettings.instance == null) {
         AppSettings.instance = new AppSettings();
      }
      return AppSettings.getString("deepseek_api_key");
   }

   @Override
   public final Map<String, String> getExtraHeaders() {
      Map<String, String> headers = new LinkedHashMap<>();
      headers.put("Content-Type", "application/json");
      return headers;
   }
}
