package app.ai;

import I1II.lIu4e28lii_2;
import hashing.AppSettings;

/**
 * Provider that turns off the model's thinking mode and leaves temperature and top_p to server
 * defaults.
 */
public final class DeepSeekProvider extends AiClient {
   @Override
   public final void applyModelParams(lIu4e28lii_2 json) {
      if (AppSettings.instance == null) {
         AppSettings.instance = new AppSettings();
      }
      json.ll丨L1ii("model", AppSettings.getString("deepseek_api_model", "deepseek-v4-pro"));
      json.Lil(Boolean.FALSE);
      // Sends "thinking": {"type": "disabled"} as a nested object inside the request.
      lIu4e28lii_2 thinking = new lIu4e28lii_2();
      thinking.ll丨L1ii("type", "disabled");
      json.IL丨丨l(thinking, "thinking");
      json.LlLI1("frequency_penalty", 0);
      json.LlLI1("max_tokens", 4096);
      json.LlLI1("presence_penalty", 0);
   }

   @Override
   public final String getApiKey() {
      if (AppSettings.instance == null) {
         AppSettings.instance = new AppSettings();
      }
      return AppSettings.getString("deepseek_api_key");
   }

   @Override
   public final String getApiUrl() {
      if (AppSettings.instance == null) {
         AppSettings.instance = new AppSettings();
      }
      // Used only when the shared URL key is unset.
      return AppSettings.getString("deepseek_api_url", "https://api.deepseek.com/chat/completions");
   }
}
