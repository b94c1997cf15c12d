package app.settings.handlers;

import com.zallalin.now.bean.AiModel;

import json.GsonTypeToken;

import java.util.List;

/**
 * Type token for Gson that keeps the generic List<AiModel> type, which a plain class literal would
 * lose when deserializing.
 */
public final class AiModelListToken extends GsonTypeToken<List<? extends AiModel>> {
}
