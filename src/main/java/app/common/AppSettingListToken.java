package app.common;

import com.zallalin.now.bean.AppSettingBean;

import java.util.List;

import tokens.GsonTypeToken;

/**
 * Carries the generic type List of AppSettingBean so Gson can parse it at runtime.
 */
public final class AppSettingListToken extends GsonTypeToken<List<? extends AppSettingBean>> {
}
