/*
 * Reacts to a tap in a menu list. The index passed to the callback selects a MenuBean, and that
 * bean's id, not its position, picks the action. Actions write display settings to AppSettings,
 * refresh the fragment's tabs and post MessBean events on the default EventBus: code 17 carries a
 * sub-code, and code 3 follows the list_title toggle. Ids outside 0 to 6 do nothing.
 */
package app.backup2;

import com.zallalin.now.bean.MenuBean;
import com.zallalin.now.bean.MessBean;
import com.zallalin.now.modules.main.home.MainFragment;

import app.util.crypto.HttpMethods;

import kotlin.jvm.internal.Intrinsics;

import hashing.AppSettings;

import callback.Callback2;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;

public final class MenuSelectHandler implements Callback2 {
    public final ArrayList<MenuBean> menus;

    public final MainFragment fragment;

    @Override
    public final void onResult(Object obj) {
        // The result is the clicked position, and an index outside menus throws
        // IndexOutOfBoundsException.
        int intValue = ((Number) obj).intValue();
        MenuBean menuBean = this.menus.get(intValue);
        // Boxed zero used as the payload for the id 1 and id 6 events.
        Integer num = 0;
        MainFragment homeFragment = this.fragment;
        switch (menuBean.getId()) {

            // Ids 0 and 1 save rvlyType and refresh the tabs before posting, so the tabs are
            // rebuilt before listeners of the code-17 event run.
            case 0:
            if (AppSettings.instance == null) {
                AppSettings.instance = new AppSettings();
            }
            Intrinsics.checkNotNull(AppSettings.instance);
            AppSettings.instance.putInt(0, "rvlyType");

            homeFragment.refreshTabs();

            MessBean messBean = new MessBean(17, 1);
            EventBus.getDefault().post(messBean);
                break;

            case 1:
            if (AppSettings.instance == null) {
                AppSettings.instance = new AppSettings();
            }
            Intrinsics.checkNotNull(AppSettings.instance);
            AppSettings.instance.putInt(1, "rvlyType");

            homeFragment.refreshTabs();

            EventBus.getDefault().post(new MessBean(17, num));
                break;

            // Ids 2, 3 and 5 only post code 17, with sub-codes 3, 4 and 2, and write no setting.
            case 2:
                EventBus.getDefault().post(new MessBean(17, 3));
                break;

            case 3:
                EventBus.getDefault().post(new MessBean(17, 4));
                break;

            case 4:
                if (AppSettings.instance == null) {
                    AppSettings.instance = new AppSettings();
                }
                Intrinsics.checkNotNull(AppSettings.instance);
                // Id 4 saves sotttype as 2 before posting sub-code 5.
                AppSettings.instance.putInt(2, "sotttype");
                EventBus.getDefault().post(new MessBean(17, 5));
                break;
            case 5:
                EventBus.getDefault().post(new MessBean(17, 2));
                break;
            case 6:
                if (AppSettings.instance == null) {
                    AppSettings.instance = new AppSettings();
                }

                // Toggle: reads list_title with a default of false and writes the inverse, so a
                // missing key becomes true on the first tap.
                boolean z = HttpMethods.getBoolean(AppSettings.instance, "list_title", false);
                if (AppSettings.instance == null) {
                    AppSettings.instance = new AppSettings();
                }
                Intrinsics.checkNotNull(AppSettings.instance);
                AppSettings.instance.putBoolean("list_title", !z);
                EventBus.getDefault().post(new MessBean(3, num));
                break;
        }
    }

    /**
     * menus must keep the same order as the list shown to the user, because onResult looks entries
     * up by position.
     */
    public MenuSelectHandler(ArrayList<MenuBean> arrayList, MainFragment homeFragment) {
        this.menus = arrayList;
        this.fragment = homeFragment;
    }
}
