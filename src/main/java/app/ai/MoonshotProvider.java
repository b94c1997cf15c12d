/*
 * Supplies model parameters, endpoint and key for a chat endpoint, all read through the same
 * shared settings keys as the other providers, with default model and URL names passed in; unlike
 * some siblings it does not override the header method.
 */
package app.ai;

import com.google.gson.JsonObject;
import hashing.AppSettings;

public final class MoonshotProvider extends AiClient {
   @Override
   public final void applyModelParams(JsonObject json) {
      if (AppSettings.instance == null) {
         AppSettings.instance = new AppSettings();
      }
      json.addProperty("model", AppSettings.getString("deepseek_api_model", "kimi-k2.6"));
      json.addProperty("max_tokens", 4096);
      // Sampling values are passed as doubles rather than floats.
      json.addProperty("temperature", 0.7);
      json.addProperty("top_p", 1.0);
      json.addProperty("stream", Boolean.FALSE);
   }

   @Override
   public final String getApiUrl() {
      if (AppSettings.instance == null) {
         AppSettings.instance = new AppSettings();
      }
      return AppSettings.getString("deepseek_api_url", "https://api.moonshot.cn/v1/chat/completions");
   }

   @Override
   public final String getApiKey() {
      if (AppSettings.instance == null) {
         AppSettings.instance = new AppSettings();
      }
      return AppSettings.getString("deepseek_api_key");
   }
}
