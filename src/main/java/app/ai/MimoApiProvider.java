/*
 * Builds request settings for another chat endpoint: model and URL come from the shared settings
 * keys with built-in defaults passed as fallbacks, the body fixes a 4096-token cap, temperature
 * 0.7, top_p 0.9 and no streaming, and headers carry only a JSON content type.
 */
package app.ai;

import com.google.gson.JsonObject;
import hashing.AppSettings;

import java.util.LinkedHashMap;
import java.util.Map;

public final class MimoApiProvider extends AiClient {
   @Override
   public final void applyModelParams(JsonObject json) {
      // Each method creates the settings instance if it is still null before reading from it.
      if (AppSettings.instance == null) {
         AppSettings.instance = new AppSettings();
      }
      json.addProperty("model", AppSettings.getString("deepseek_api_model", "mimo-v2.5-pro"));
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
      return AppSettings.getString("deepseek_api_url", "https://api.xiaomimimo.com/v1/chat/completions");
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
