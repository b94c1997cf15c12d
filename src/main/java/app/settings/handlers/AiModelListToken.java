/*
 * Gson type token for a List of AiModel, so JSON arrays deserialize with the right element type.
 */
package app.settings.handlers;

import com.zallalin.now.bean.AiModel;

import com.google.gson.reflect.TypeToken;

import java.util.List;

public final class AiModelListToken extends TypeToken<List<? extends AiModel>> {
}
