/*
 * Supplies the pieces of a chat completion request: a JSON body whose model comes from settings
 * plus fixed limits and sampling values, a JSON content-type header, and an endpoint and key read
 * from settings without fallback values.
 */
package app.ai;

import com.google.gson.JsonObject;
import hashing.AppSettings;

import java.util.LinkedHashMap;
import java.util.Map;

public final class CustomApiProvider extends AiClient {
   @Override
   public final void applyModelParams(JsonObject json) {
      // Creates the shared settings object on first use so the lookup below has an instance to
      // read.
      if (AppSettings.instance == null) {
         AppSettings.instance = new AppSettings();
      }
      json.addProperty("model", AppSettings.getString("deepseek_api_model"));
      json.addProperty("max_tokens", 4096);
      json.addProperty("temperature", 0.7F);
      json.addProperty("top_p", 1.0F);
      json.addProperty("frequency_penalty", 0.0F);
      json.addProperty("presence_penalty", 0.0F);
      json.addProperty("stream", Boolean.FALSE);
   }

   @Override
   public final Map<String, String> getExtraHeaders() {
      Map<String, String> headers = new LinkedHashMap<>();
      // A LinkedHashMap keeps headers in insertion order.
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
