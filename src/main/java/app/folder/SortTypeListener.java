/*
 * Stores a chosen sort type, where 0 means ascending and any other value descending. The choice is
 * saved under sort_type, mirrored into AppConfig.sortAscending, then announced on the default
 * EventBus.
 */
package app.folder;

import com.zallalin.now.AppConfig;
import com.zallalin.now.bean.MessBean;

import callback.Callback2;
import org.greenrobot.eventbus.EventBus;
import hashing.AppSettings;
import kotlin.jvm.internal.Intrinsics;

public final class SortTypeListener implements Callback2 {
  @Override
  public final void onResult(Object obj) {
    int SortType = ((Number) obj).intValue();
    // Creates the AppSettings singleton on first use, before the write.
    AppSettings it = AppSettings.instance;
    if (it == null) {
      it = new AppSettings();
      AppSettings.instance = it;
    }
    Intrinsics.checkNotNull(it);
    AppSettings.putBoolean("sort_type", SortType == 0);
    AppConfig.sortAscending = (SortType == 0);
    // Posts a MessBean with both values 0 to the default bus after the setting is stored.
    EventBus.getDefault().post(new MessBean<>(0, 0));
  }
}
