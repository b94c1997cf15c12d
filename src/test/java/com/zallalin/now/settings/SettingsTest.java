package com.zallalin.now.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.service.quicksettings.TileService;
import android.speech.tts.TextToSpeech;
import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import androidx.recyclerview.widget.RecyclerView;
import com.zallalin.now.AppConfig;
import com.zallalin.now.AppStart;
import com.zallalin.now.R;
import com.zallalin.now.bean.TypeBean;
import com.zallalin.now.db.AppDataBase;
import com.zallalin.now.modules.edit.EditActivity;
import com.zallalin.now.modules.main.settings.EditorSettingsActivity;
import com.zallalin.now.modules.main.settings.MainSettingsActivity;
import com.zallalin.now.modules.others.AboutActivity;
import com.zallalin.now.modules.others.FloatCopyActivity;
import com.zallalin.now.widget.CopyTileServer;
import com.zallalin.now.widget.TtsService;
import com.zallalin.now.widget.floatview.FloatCopyService;
import databinding.ActEditorSettingsBinding;
import hashing.AppSettings;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowTextToSpeech;

/** Settings: the hub from the drawer, its screens, a setting kept and honoured. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    private static Activity hubFromDrawer() throws Exception {
        Activity guide = AppStart.launch();
        AppStart.click(guide, "privacy_agree");
        AppStart.click(guide, "guide_enter");
        Activity main = AppStart.next();
        AppStart.click(main, "drawer_settings");
        return AppStart.next();
    }

    @Test
    public void hubOpensFromDrawerAndNewNoteTypeIsKeptAndUsed() throws Exception {
        Activity hub = hubFromDrawer();
        assertTrue(hub instanceof MainSettingsActivity);
        AppStart.click(hub, "btn_about");
        assertTrue(AppStart.next() instanceof AboutActivity);
        AppStart.click(hub, "btn_editor");
        EditorSettingsActivity editor = (EditorSettingsActivity) AppStart.next();

        AppStart.click(editor, "edit_type");
        RecyclerView list = (RecyclerView) AppStart.dialog().findViewById(R.id.rv);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        AppStart.idle();
        assertEquals(0, AppSettings.getInt("edit_type", 1));

        // a new screen (as after a restart) shows the stored type; a new note takes it
        EditorSettingsActivity again = (EditorSettingsActivity) AppStart.start(new Intent(editor, EditorSettingsActivity.class));
        assertEquals(again.getString(R.string.txt),
                ((ActEditorSettingsBinding) again.getActBinding()).editType.getContentt());
        AppDataBase.getInstance().typeDao().insertType(new TypeBean(7, 0, 0, "Inbox", "#3F51B5", 0));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EditActivity.class);
        intent.putExtra("tipId", 7);
        EditActivity note = (EditActivity) AppStart.start(intent);
        assertEquals(0, note.getNote().getAction());
    }
    /** The system's tile host, which a bound TileService gets (startActivityAndCollapse goes through it). */
    private static void systemTileHost(TileService tile) throws Exception {
        Class<?> host = Class.forName("android.service.quicksettings.IQSService");
        Object proxy = Proxy.newProxyInstance(host.getClassLoader(), new Class<?>[] {host}, (p, m, a) -> null);
        Field field = TileService.class.getDeclaredField("mService");
        field.setAccessible(true);
        field.set(tile, proxy);
    }

    @Test
    public void tileStartsAndStopsTheFloatingCopyWindow() throws Exception {
        ShadowSettings.setCanDrawOverlays(true);
        CopyTileServer tile = Robolectric.buildService(CopyTileServer.class).create().get();
        systemTileHost(tile);
        tile.onClick();
        AppStart.idle();
        Activity launcher = AppStart.next();
        assertTrue(launcher instanceof FloatCopyActivity);
        AppStart.click(launcher, "btn_confirm");
        assertTrue(AppSettings.getBoolean("isReadFloatCopyHint", false));
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(FloatCopyService.class.getName(), started.getComponent().getClassName());
        Robolectric.buildService(FloatCopyService.class, started).create().startCommand(0, 1);
        assertTrue(AppConfig.floatCopyController.isShowing());

        tile.onClick();
        assertFalse(AppConfig.floatCopyController.isShowing());
        assertFalse(AppConfig.floatCopyOn);
    }
    @Test
    public void readAloudStartsAndStops() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TtsService.class);
        intent.putExtra("tts_text", "First line.\nSecond line");
        intent.putExtra("tts_title", "Note");
        ServiceController<TtsService> service = Robolectric.buildService(TtsService.class, intent).create().startCommand(0, 1);
        AppStart.idle();
        ShadowTextToSpeech tts = shadowOf(TtsService.speech);
        tts.getOnInitListener().onInit(TextToSpeech.SUCCESS); // the engine is ready
        assertEquals("First line.", tts.getLastSpokenText());

        service.destroy();
        assertTrue(tts.isShutdown());
        assertNull(TtsService.speech);
    }
}
