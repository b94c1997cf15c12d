package com.zallalin.now.cloud;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.EditText;
import androidx.recyclerview.widget.RecyclerView;
import app.adapter.OpenResAdapter;
import app.base.BaseActivity;
import com.zallalin.now.AppStart;
import com.zallalin.now.R;
import com.zallalin.now.backup.BackupMenuTest;
import com.zallalin.now.backup.StorageTree;
import com.zallalin.now.bean.NoteBean;
import com.zallalin.now.bean.TypeBean;
import com.zallalin.now.db.AppDataBase;
import com.zallalin.now.modules.main.GuideActivity;
import com.zallalin.now.modules.main.MainActivity;
import com.zallalin.now.modules.main.settings.CloudActivity;
import com.zallalin.now.modules.web.WebActivity;
import hashing.AppSettings;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import org.robolectric.shadows.ShadowToast;

/** The way to the cloud screens from the program's start, and the form steps the cloud tests share. */
final class CloudStart {
    static BaseActivity main;

    private CloudStart() {
    }

    /** Launcher, privacy dialog, guide, main screen, drawer "settings", then the hub's row with this id. */
    static Activity fromSettingsHub(String row) throws Exception {
        Activity guide = AppStart.launch();
        AppStart.click(guide, "privacy_agree");
        AppStart.click(guide, "guide_enter");
        main = (BaseActivity) AppStart.next();
        AppStart.click(main, "drawer_settings");
        Activity hub = AppStart.next();
        AppStart.click(hub, row);
        return AppStart.next();
    }

    static CloudActivity cloudScreen() throws Exception {
        return (CloudActivity) fromSettingsHub("btn_clound");
    }

    /** Clicks a settings row, types the text into the edit dialog it opens and confirms. */
    static void type(Activity activity, String row, String text) {
        AppStart.click(activity, row);
        ((EditText) AppStart.dialog().findViewById(R.id.field)).setText(text);
        AppStart.click(activity, "btn_confirm");
    }

    /**
     * Turns a cloud drive's switch on: the program opens its sign-in page (WebActivity); the page's
     * redirect to this address goes to the page's own WebViewClient, whose result reaches the cloud screen.
     */
    static void signIn(CloudActivity cloud, String row, String redirect) throws Exception {
        AppStart.click(cloud, row);
        Intent page = shadowOf(cloud.getApplication()).peekNextStartedActivity();
        WebActivity web = (WebActivity) AppStart.next();
        WebView view = web.getActBinding().webView;
        WebResourceRequest request = AppStart.pageRequest(redirect, true);
        assertTrue(shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, request));
        assertTrue(web.isFinishing());
        shadowOf(cloud).receiveResult(page, shadowOf(web).getResultCode(), shadowOf(web).getResultIntent());
        AppStart.idle();
    }

    /** Picks the item at this position of the list dialog showing now. */
    static void pick(int position) {
        RecyclerView list = (RecyclerView) AppStart.dialog().findViewById(R.id.rv);
        list.measure(1000, 2000);
        list.layout(0, 0, 1000, 2000);
        list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.ly_item).performClick();
        AppStart.idle();
    }

    static void addNote(String title) {
        AppDataBase db = AppDataBase.getInstance();
        db.typeDao().insertType(new TypeBean(901, 0, 0, "daily", "#336699", 0));
        long now = System.currentTimeMillis();
        db.collectDao().insertNote(new NoteBean(0, title, title + " text", "", now, now, 0, 901, 0, false, false, now, ""));
    }

    static boolean hasNote(String title) {
        try (Cursor c = AppDataBase.getInstance().query("SELECT 1 FROM collectdb WHERE title = ?", new Object[]{title})) {
            return c.moveToFirst();
        }
    }

    /** Deletes a note after a backup (the backup closed the database: plain SQL on its reopened file), writes "later" from the home page. */
    static void deleteNote(String title) throws Exception {
        AppDataBase.getInstance().getOpenHelper().getWritableDatabase().execSQL("DELETE FROM collectdb WHERE title = ?", new Object[]{title});
        BackupMenuTest.writeNote((MainActivity) main, "later");
        assertTrue(!hasNote(title));
    }

    /** The home page's backup menu, row [item]; the first time the storage folder is picked first. */
    static void menu(int item) {
        boolean picked = !AppSettings.getString("uriTree", "").isEmpty();
        AppStart.click(main, "tb_rimg3");
        pick(item);
        if (!picked) {
            StorageTree.pick(main);
            menu(item);
        }
    }

    /** The home page's "backup data" with a cloud backup switched on: the database goes up too. */
    static void backUp() throws Exception {
        menu(0);
        await(() -> ShadowToast.showedToast(main.getString(R.string.backup_clouddb_success)));
    }

    /** The home page's "restore data": the names the restore list shows. */
    static List<String> restoreList() throws Exception {
        menu(4);
        await(() -> AppStart.find(main, "rv_openres") != null);
        List<String> names = new ArrayList<>();
        ((OpenResAdapter) ((RecyclerView) AppStart.find(main, "rv_openres")).getAdapter()).getList().forEach(b -> names.add(b.getName()));
        return names;
    }

    /** Picks this entry of the restore list; the database comes back and the program starts again. */
    static void restore(String entry) throws Exception {
        RecyclerView list = (RecyclerView) AppStart.find(main, "rv_openres");
        ArrayList<View> names = new ArrayList<>();
        list.findViewsWithText(names, entry, View.FIND_VIEWS_WITH_TEXT);
        names.get(0).performClick();
        AppStart.idle();
        Intent[] restart = new Intent[1];
        await(() -> (restart[0] = shadowOf(main.getApplication()).peekNextStartedActivity()) != null);
        assertEquals(GuideActivity.class.getName(), restart[0].getComponent().getClassName());
        assertTrue(ShadowToast.showedToast(main.getString(R.string.restore_db_success)));
        assertTrue(!hasNote("later"));
    }

    /** Runs the main looper while background work goes on, until done() holds (at most 30 s). */
    static void await(BooleanSupplier done) throws Exception {
        assertTrue(AppStart.await(done));
    }
}
