/*
 * Maps the integer setting "deepseek_api_type" to an AiClient subclass, and gives a preset URL and
 * model name for each type. createProvider reads the setting each time it is called, defaulting to
 * 0, and returns a new instance. Unknown types fall to the same choices as type 0 in all three
 * methods. Type 5 has empty strings as its preset URL and model.
 */
package app.ai;

import hashing.AppSettings;

public final class ProviderFactory {

    public static AiClient createProvider() {
        if (AppSettings.instance == null) {
            AppSettings.instance = new AppSettings();
        }
        // A new client is built per call, so a changed type takes effect on the next
        // createProvider.
        int type = AppSettings.getInt("deepseek_api_type", 0);
        switch (type) {
            default:
                return new DeepSeekProvider();
            case 1:
                return new MoonshotProvider();
            case 2:
                return new GlmClient();
            case 3:
                return new SiliconFlowProvider();
            case 4:
                return new MimoApiProvider();
            case 5:
                return new CustomApiProvider();
        }
    }

    public static String apiUrlOf(int type) {
        switch (type) {
            default:
            // default falls through into case 0, so, for example, type 9 gets the same URL as type
            // 0.
            case 0:
                return "https://api.deepseek.com/chat/completions";
            case 1:
                return "https://api.moonshot.cn/v1/chat/completions";
            case 2:
                return "https://open.bigmodel.cn/api/paas/v4/chat/completions";
            case 3:
                return "https://api.siliconflow.cn/v1/chat/completions";
            case 4:
                return "https://api.xiaomimimo.com/v1/chat/completions";
            case 5:
                // Type 5 has no preset URL.
                return "";
        }
    }

    public static String modelNameOf(int type) {
        switch (type) {
            case 0:
            // As in apiUrlOf, unknown types share type 0's model name.
            default:
                return "deepseek-v4-pro";
            case 1:
                return "kimi-k2.6";
            case 2:
                return "glm-5.1";
            case 3:
                return "Qwen/Qwen3.6-35B-A3B";
            case 4:
                return "mimo-v2.5-pro";
            case 5:
                return "";
        }
    }
}
