/*
 * Reacts to a picked list entry by opening HostActivity for it. accept takes the entry as a String
 * and ignores it unless it equals one of the titles in the settings' titleMap. Otherwise it starts
 * the screen with the title and the settings' isLock value as intent extras. The RecyclerView is
 * held only to supply the Context. checkData does nothing.
 */
package app.base.list;

import android.content.Context;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.zallalin.now.modules.others.HostActivity;

import java.io.Serializable;

import kotlin.Pair;

public final class OpenSettingAction implements ItemActionListener {
    public final SettingsList settings;
    public final RecyclerView recyclerView;

    @Override
    public void accept(Object o) {
        String bean = (String) o;
        // Matching is against the map's values, not its keys. An unknown title does nothing, and a
        // non-String argument throws ClassCastException at the cast above.
        if (settings.titleMap.values().contains(bean)) {
            Context context = recyclerView.getContext();
            Pair<String, Object>[] pairArr = new Pair[2];
            Pair<String, Object> titlePair = new Pair<>("title", bean);
            int i = 0;
            pairArr[0] = titlePair;
            pairArr[1] = new Pair<>("isLock", settings.isLock);
            Intent intent = new Intent(context, HostActivity.class);
            // Each pair becomes an extra, typed by its value
            for (; i < 2; i++) {
                Pair<String, Object> pair = pairArr[i];
                Object value = pair.getSecond();
                // The value's runtime class picks the putExtra overload. A null value, or one that
                // is none of these types, adds no extra.
                if (value instanceof String) {
                    intent.putExtra(pair.getFirst(), (String) value);
                } else if (value instanceof Boolean) {
                    intent.putExtra(pair.getFirst(), ((Boolean) value).booleanValue());
                } else if (value instanceof Integer) {
                    intent.putExtra(pair.getFirst(), ((Integer) value).intValue());
                } else if (value instanceof Serializable) {
                    intent.putExtra(pair.getFirst(), (Serializable) value);
                }
            }
            context.startActivity(intent);
        }
    }

    @Override
    public void checkData(Object data) {
        // Nothing to do for this action
    }

    public OpenSettingAction(SettingsList settings, RecyclerView recyclerView) {
        this.settings = settings;
        this.recyclerView = recyclerView;
    }
}
