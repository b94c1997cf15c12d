/*
 * Carries the List of AppSettingBean type so Gson can parse a JSON array into it.
 */
package app.common;

import com.zallalin.now.bean.AppSettingBean;

import java.util.List;

import com.google.gson.reflect.TypeToken;

public final class AppSettingListToken extends TypeToken<List<? extends AppSettingBean>> {
}
