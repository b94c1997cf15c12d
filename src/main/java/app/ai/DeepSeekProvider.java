/*
 * Fills a chat request body with a model from settings (passing a built-in default model name),
 * streaming off, a 4096-token cap, zero penalties and a nested thinking object set to disabled,
 * and supplies the key and endpoint, the endpoint also with a built-in fallback passed in.
 */
package app.ai;

import com.google.gson.JsonObject;
import hashing.AppSettings;

public final class DeepSeekProvider extends AiClient {
   @Override
   public final void applyModelParams(JsonObject json) {
      if (AppSettings.instance == null) {
         AppSettings.instance = new AppSettings();
      }
      json.addProperty("model", AppSettings.getString("deepseek_api_model", "deepseek-v4-pro"));
      json.addProperty("stream", Boolean.FALSE);
      JsonObject thinking = new JsonObject();
      thinking.addProperty("type", "disabled");
      json.add("thinking", thinking);
      json.addProperty("frequency_penalty", 0);
      json.addProperty("max_tokens", 4096);
      json.addProperty("presence_penalty", 0);
   }

   @Override
   public final String getApiKey() {
      if (AppSettings.instance == null) {
         AppSettings.instance = new AppSettings();
      }
      // The key has no fallback and is read from the same settings key that the other providers
      // use.
      return AppSettings.getString("deepseek_api_key");
   }

   @Override
   public final String getApiUrl() {
      if (AppSettings.instance == null) {
         AppSettings.instance = new AppSettings();
      }
      return AppSettings.getString("deepseek_api_url", "https://api.deepseek.com/chat/completions");
   }
}
