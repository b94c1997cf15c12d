package app.ai;

import I1II.lIu4e28lii_2;
import hashing.AppSettings;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Provider with no built-in defaults: model and URL come only from settings, so both must be
 * configured.
 */
public final class CustomApiProvider extends AiClient {
   @Override
   public final void applyModelParams(lIu4e28lii_2 json) {
      // The settings singleton is created on first use; every accessor repeats this guard because
      // any may be called first.
      if (AppSettings.instance == null) {
         AppSettings.instance = new AppSettings();
      }
      json.ll丨L1ii("model", AppSettings.getString("deepseek_api_model"));
      json.LlLI1("max_tokens", 4096);
      json.LlLI1("temperature", 0.7F);
      json.LlLI1("top_p", 1.0F);
      json.LlLI1("frequency_penalty", 0.0F);
      json.LlLI1("presence_penalty", 0.0F);
      // Streaming flag is off in the request JSON, as in every provider here.
      json.Lil(Boolean.FALSE);
   }

   @Override
   public final Map<String, String> getExtraHeaders() {
      Map<String, String> headers = new LinkedHashMap<>();
      headers.put("Content-Type", "application/json");
      return headers;
   }

   @Override
   public final String getApiUrl() {
      if (AppSettings.instance == null) {
         AppSettings.instance = new AppSettings();
      }
      return AppSettings.getString("deepseek_api_url");
   }

   @Override
   public final String getApiKey() {
      if (AppSettings.instance == null) {
         AppSettings.instance = new AppSettings();
      }
      return AppSettings.getString("deepseek_api_key");
   }
}
