package app.ai;

import I1II.lIu4e28lii_2;
import hashing.AppSettings;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Provider that reads the shared deepseek_* keys but falls back to its own model and endpoint when
 * they are unset.
 */
public final class MimoApiProvider extends AiClient {
   @Override
   public final void applyModelParams(lIu4e28lii_2 json) {
      if (AppSettings.instance == null) {
         AppSettings.instance = new AppSettings();
      }
      // The shared key means a model saved for another provider overrides this default.
      json.ll丨L1ii("model", AppSettings.getString("deepseek_api_model", "mimo-v2.5-pro"));
      json.LlLI1("max_tokens", 4096);
      json.LlLI1("temperature", 0.7F);
      json.LlLI1("top_p", 0.9F);
      json.Lil(Boolean.FALSE);
   }

   @Override
   public final String getApiUrl() {
      if (AppSettings.instance == null) {
         AppSettings.instance = new AppSettings();
      }
      // The URL key is shared with the other providers, so a saved URL replaces this fallback.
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
