/*
 * Drives the settings the way a user reaches them. hubFromDrawer goes from the guide through the
 * drawer to MainSettingsActivity, and each test changes one setting there, checks the stored
 * AppSettings value, then checks its effect. Often that check comes after restart(), which runs
 * the application's onCreate again with the preference singleton cleared and opens the launcher.
 * Other tests drive services directly: the quick-settings tile with its floating copy window, and
 * reading aloud from a note's menu. AppConfig's static theme state outlives a test, so noSkin
 * resets it after each one. withText, await and centre find views, wait for loads and compare
 * pictures.
 */
package com.zallalin.now.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.KeyguardManager;
import android.hardware.fingerprint.FingerprintManager;
import java.security.KeyStoreException;
import com.zallalin.now.widget.preference.SwitchPreference;
import android.content.Intent;
import android.service.quicksettings.TileService;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;
import java.io.File;
import java.io.FileOutputStream;
import com.zallalin.now.library.crop.CropActivity;
import com.zallalin.now.modules.main.MainActivity;
import com.zallalin.now.modules.main.settings.SelectThemeActivity;
import org.junit.After;
import storage.PrefsManager;
import android.speech.tts.TextToSpeech;
import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import androidx.recyclerview.widget.RecyclerView;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.graphics.ColorUtils;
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
import com.zallalin.now.bean.KNoteBean;
import com.zallalin.now.modules.main.settings.AiSettingActivity;
import com.zallalin.now.modules.share.ShareRecActivity;
import com.zallalin.now.modules.web.WebActivity;
import common.dialog.EditDialog;
import android.widget.EditText;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import databinding.ActEditorSettingsBinding;
import hashing.AppSettings;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowFingerprintManager;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowTextToSpeech;

/** Settings: the hub from the drawer, its screens, a setting kept and honoured. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    static Activity hubFromDrawer() throws Exception {
        // Launch lands on the guide; agreeing to privacy and then entering opens the main screen,
        // whose drawer opens the hub. Each AppStart.next picks up the activity that the previous
        // click started.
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
        // The default on reading is 1, so 0 here proves the first row was written rather than left
        // unset.
        assertEquals(0, AppSettings.getInt("edit_type", 1));

        // a new screen (as after a restart) shows the stored type; a new note takes it
        EditorSettingsActivity again = (EditorSettingsActivity) AppStart.start(new Intent(editor, EditorSettingsActivity.class));
        // A new instance shows the stored type when created.
        assertEquals(again.getString(R.string.txt),
                ((ActEditorSettingsBinding) again.getActBinding()).editType.getContentt());
        // Type 7 gives the new note a folder, and tipId names that folder.
        AppDataBase.getInstance().typeDao().insertType(new TypeBean(7, 0, 0, "Inbox", "#3F51B5", 0));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EditActivity.class);
        intent.putExtra("tipId", 7);
        EditActivity note = (EditActivity) AppStart.start(intent);
        // The new note takes the stored edit_type, 0, as its action.
        assertEquals(0, note.getNote().getAction());
    }

    @Test
    public void lineSpacingSetInTheSheetReopensAsSet() throws Exception {
        Activity hub = hubFromDrawer();
        AppStart.click(hub, "btn_editor");
        Activity editor = AppStart.next();
        AppStart.click(editor, "content_size");
        android.widget.SeekBar lines = (android.widget.SeekBar) AppStart.find(editor, "seekbar_line_space");
        // setProgress only calls onProgressChanged, so onStopTrackingTouch is invoked by hand the
        // way a lifted finger would trigger it.
        lines.setProgress(3);
        shadowOf(lines).getOnSeekBarChangeListener().onStopTrackingTouch(lines);
        // Closing the sheet means reopening it builds it afresh from the stored value.
        AppStart.dialog().dismiss();
        AppStart.click(editor, "content_size");
        assertEquals(3, ((android.widget.SeekBar) AppStart.find(editor, "seekbar_line_space")).getProgress());
    }

    /** The view of the clip sheet (EditDialog) the floating window opened on the given screen. */
    private static View clipSheet(FragmentActivity screen) {
        // Returns the view of the last EditDialog among the screen's fragments, or null when there
        // is none; requireView throws if that dialog has no view yet.
        View sheet = null;
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (f instanceof EditDialog) sheet = f.requireView();
        }
        return sheet;
    }

    /** The system's tile host, which a bound TileService gets (startActivityAndCollapse goes through it). */
    private static void systemTileHost(TileService tile) throws Exception {
        // Sets TileService's private mService, by reflection, to a dynamic proxy of the hidden
        // IQSService interface. Every call on the proxy returns null, so the tile can call into
        // its host without a real system.
        Class<?> host = Class.forName("android.service.quicksettings.IQSService");
        Object proxy = Proxy.newProxyInstance(host.getClassLoader(), new Class<?>[] {host}, (p, m, a) -> null);
        Field field = TileService.class.getDeclaredField("mService");
        field.setAccessible(true);
        field.set(tile, proxy);
    }

    @Test
    public void tileStartsAndStopsTheFloatingCopyWindow() throws Exception {
        // Overlay permission is granted so the tile goes on to show the window.
        ShadowSettings.setCanDrawOverlays(true);
        CopyTileServer tile = Robolectric.buildService(CopyTileServer.class).create().get();
        systemTileHost(tile);
        // The first click starts FloatCopyActivity; its confirm marks the hint as read and starts
        // FloatCopyService.
        tile.onClick();
        AppStart.idle();
        Activity launcher = AppStart.next();
        assertTrue(launcher instanceof FloatCopyActivity);
        AppStart.click(launcher, "btn_confirm");
        assertTrue(AppSettings.getBoolean("isReadFloatCopyHint", false));
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(FloatCopyService.class.getName(), started.getComponent().getClassName());
        // The service is built from the very intent the activity started, so it receives the same
        // extras.
        FloatCopyService window = Robolectric.buildService(FloatCopyService.class, started).create().startCommand(0, 1).get();
        assertTrue(AppConfig.floatCopyController.isShowing());

        // copy two texts, tap the window: the share screen takes the last one into a note (the
        // home page's folder, as the first start seeds it)
        AppDataBase.getInstance().typeDao().insertType(new TypeBean(1, 1, 0, "daily", "#336699", 0));
        ClipboardManager clipboard = (ClipboardManager) launcher.getSystemService(Context.CLIPBOARD_SERVICE);
        // Two clips in a row; only the newest should be offered.
        clipboard.setPrimaryClip(ClipData.newPlainText("a", "first copied words"));
        clipboard.setPrimaryClip(ClipData.newPlainText("b", "second copied words"));
        window.floatView.performClick();
        AppStart.idle();
        FragmentActivity share = (FragmentActivity) AppStart.next();
        assertTrue(share instanceof ShareRecActivity);
        View sheet = clipSheet(share);
        // The sheet comes prefilled with the newest clip.
        assertEquals("second copied words", ((EditText) sheet.findViewById(R.id.et_content)).getText().toString());
        clipboard.setPrimaryClip(ClipData.newPlainText("c", "third copied words"));
        window.floatView.performClick();
        AppStart.idle();
        View sheet2 = clipSheet((FragmentActivity) AppStart.next());
        // both confirmed within one second, as a quick user does: two notes
        while (System.currentTimeMillis() % 1000 > 500) Thread.sleep(5);
        sheet.findViewById(R.id.btn_confirm).performClick();
        Thread.sleep(2);
        sheet2.findViewById(R.id.btn_confirm).performClick();
        AppStart.idle();
        java.util.Set<String> saved = new java.util.HashSet<>();
        // Both texts must be found among type 1's notes, which shows the second confirm did not
        // replace the first.
        for (Object o : AppDataBase.getInstance().collectDao().getNotesByType(1)) {
            saved.add(((KNoteBean) o).getContent());
        }
        assertTrue(saved.contains("second copied words") && saved.contains("third copied words"));

        // A second tile click closes the window and clears the floatCopyOn flag.
        tile.onClick();
        assertFalse(AppConfig.floatCopyController.isShowing());
        assertFalse(AppConfig.floatCopyOn);
    }

    @Test
    public void fontChosenInOtherSettingsShowsAfterARestart() throws Exception {
        // SANS_SERIF is a static shared by every test in this process. The finally block puts the
        // saved value back by reflection, so a change made during this test does not reach later
        // tests.
        Typeface sans = Typeface.SANS_SERIF;
        try {
            Activity hub = hubFromDrawer();
            AppStart.click(hub, "btn_othersettings");
            Activity other = AppStart.next();
            AppStart.click(other, "select_font");
            RecyclerView fonts = (RecyclerView) AppStart.dialog().findViewById(R.id.rv);
            fonts.findViewHolderForAdapterPosition(1).itemView.performClick(); // Serif
            AppStart.idle();
            // Picking row 1 stores font_type 1.
            assertEquals(1, AppSettings.getInt("font_type", 0));

            MainActivity main = restart();
            View pages = main.getBinding().getRoot();
            // The home list loads off the main thread, so await polls for the Markdown text before
            // its typeface is read.
            await(() -> withText(pages, "Markdown") != null);
            assertEquals(Typeface.SERIF, ((TextView) withText(pages, "Markdown")).getTypeface());
        } finally {
            Field field = Typeface.class.getDeclaredField("SANS_SERIF");
            field.setAccessible(true);
            field.set(null, sans);
        }
    }

    @Test
    public void aiSwitchFlipsTheStoredFlag() throws Exception {
        Activity hub = hubFromDrawer();
        AppStart.click(hub, "btn_ai");
        Activity ai = AppStart.next();
        assertTrue(ai instanceof AiSettingActivity);
        AppStart.click(ai, "ai_switch");
        // Each click flips ai_enabled, so the second click returns it to false.
        assertTrue(AppSettings.getBoolean("ai_enabled", false));
        AppStart.click(ai, "ai_switch");
        assertFalse(AppSettings.getBoolean("ai_enabled", false));
    }

    /** A reset summary prompt stays reset when its editor is then opened and confirmed. */
    @Test
    public void summaryPromptResetStaysWhenItsEditorIsConfirmed() throws Exception {
        Activity hub = hubFromDrawer();
        AppSettings.putString("ai_summary_system", "my own prompt");
        AppStart.click(hub, "btn_ai");
        Activity ai = AppStart.next();
        AppStart.click(ai, "btn_summary_reset");
        // The reset value is whatever the reset button stored; confirming the editor must write
        // that value back unchanged.
        String reset = AppSettings.getString("ai_summary_system");
        AppStart.click(ai, "summary_system_input");
        AppStart.click(ai, "btn_confirm");
        assertEquals(reset, AppSettings.getString("ai_summary_system"));
    }

    /** With a fingerprint enrolled, its lock stays on when Other settings reopens and the start asks for it. */
    @Test
    public void fingerprintLockStaysOnAndTheStartTakesIt() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // The shadows report fingerprint hardware, an enrolled print and a secure keyguard, so the
        // device appears able to use a fingerprint lock.
        ShadowFingerprintManager prints = Shadow.extract(app.getSystemService(FingerprintManager.class));
        prints.setIsHardwareDetected(true);
        prints.setHasEnrolledFingerprints(true);
        shadowOf(app.getSystemService(KeyguardManager.class)).setIsKeyguardSecure(true);
        Activity hub = hubFromDrawer();
        AppStart.click(hub, "btn_othersettings");
        AppStart.click(AppStart.next(), "open_finger");
        AppStart.click(hub, "btn_othersettings");
        // Reopening Other settings reads the stored switch state.
        assertTrue(((SwitchPreference) AppStart.find(AppStart.next(), "open_finger")).checked);
        try {
            restart();
            // fail() throws AssertionError, which the RuntimeException catch does not take, so a
            // restart that succeeds fails the test.
            fail();
        } catch (RuntimeException e) {
            // the fingerprint check's key needs the AndroidKeyStore, which this host has not
            assertTrue(e.getCause() instanceof KeyStoreException);
        }
    }

    /** The FAQ and the website go to a browser with web addresses; the SDK and personal-information lists are pages the app holds. */
    @Test
    public void faqAndAboutLinksOpenTheirPages() throws Exception {
        Activity hub = hubFromDrawer();
        AppStart.click(hub, "btn_question");
        // The FAQ opens no screen in the app; its intent is read from the application's queue of
        // started activities.
        Intent faq = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        AppStart.click(hub, "btn_about");
        Activity about = AppStart.next();
        AppStart.click(about, "btn_app");
        Intent website = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // With this stored version the update button offers a download, and btn_confirm accepts
        // it.
        AppSettings.putString("version", "5.3.0");                            // a newer version: its download page
        AppStart.click(about, "btn_update");
        AppStart.click(about, "btn_confirm");
        Intent download = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // All three must be VIEW intents carrying https addresses.
        for (Intent view : new Intent[] {faq, website, download}) {
            assertEquals(Intent.ACTION_VIEW, view.getAction());
            assertEquals("https", view.getData().getScheme());
        }
        java.util.List<String> urls = new java.util.ArrayList<>();
        for (String row : new String[] {"btn_sdk_list", "btn_personal_info_list"}) {
            AppStart.click(about, row);
            WebActivity page = (WebActivity) AppStart.next();
            // The WebView shadow records what was loaded, which must be the page's own url.
            assertEquals(page.url, shadowOf(page.getActBinding().webView).getLastLoadedUrl());
            urls.add(page.url);
        }
        for (String url : urls) {
            // Stripping the asset-URL prefix leaves a path under assets; that file must open and
            // contain a body tag.
            String asset = url.replace("file:///android_asset/", "");
            try (java.io.InputStream in = hub.getAssets().open(asset)) {
                assertTrue(url, new String(in.readAllBytes()).contains("<body>"));
            }
        }
        // The two rows must load different pages.
        assertEquals(2, new java.util.HashSet<>(urls).size());
    }

    @After
    public void noSkin() throws Exception {
        // Settles AppStart first, then resets the statics: the preference singleton, AppConfig's
        // follow-system flag, themeMode and themeType, and the default night mode. The skin tests
        // change all of these, and a later test would otherwise inherit them.
        AppStart.settle();
        PrefsManager.instance = null;
        AppConfig.followSystemTheme = false;
        AppConfig.themeMode = 0;
        AppConfig.themeType = 0;
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO); // as MApplication sets it by day
    }

    /** Lets loads that finish on other threads (the home list) reach the main thread. */
    private static void await(java.util.function.BooleanSupplier done) throws Exception {
        // Fails the test when AppStart.await gives up, instead of letting the assertions run
        // against a screen that has not loaded.
        assertTrue(AppStart.await(done));
    }

    /** A restart: the application starts again (a new process opens its store again), then the launcher. */
    private static MainActivity restart() throws Exception {
        // Drains the queue of started activities so the next AppStart.next returns the launcher's
        // screen rather than one left over.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
        }
        // Clearing the singleton makes the second onCreate open the store again, as a new process
        // would.
        PrefsManager.instance = null;
        RuntimeEnvironment.getApplication().onCreate();
        AppStart.launch();
        return (MainActivity) AppStart.next();
    }

    private static int centre(Bitmap bitmap) {
        // Compares two pictures at a single point, their centres, so their sizes need not agree; a
        // 300 by 300 bitmap is read at (150, 150).
        return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
    }

    @Test
    public void skinChosenOnTheThemeScreenIsAppliedAfterARestart() throws Exception {
        Activity hub = hubFromDrawer();
        AppStart.click(hub, "btn_theme");
        SelectThemeActivity theme = (SelectThemeActivity) AppStart.next();
        // the fourth picture skin, a day one (a night one recreates the open screens, which the
        // host cannot do for several screens at once)
        AppStart.click(theme, "superTheme4");
        // This skin stores theme_name 0 and super_theme 4.
        assertEquals(0, AppSettings.getInt("theme_name", 2));
        assertEquals(4, AppSettings.getInt("super_theme", 0));

        MainActivity main = restart();
        View root = main.getBinding().getRoot();
        Bitmap skin = BitmapFactory.decodeResource(main.getResources(), R.mipmap.aa);
        // After the restart the main screen's background carries the R.mipmap.aa bitmap, compared
        // at the centre.
        assertEquals(centre(skin), centre(((BitmapDrawable) root.getBackground()).getBitmap()));
        assertEquals(4, AppConfig.themeMode); // light cards on the pages
    }

    @Test
    public void homeTabsReadOnTheLightPageOfADaySkin() throws Exception {
        Activity hub = hubFromDrawer();
        AppStart.click(hub, "btn_theme");
        SelectThemeActivity theme = (SelectThemeActivity) AppStart.next();
        AppStart.click(theme, "superTheme1"); // the second picture skin, a day one
        assertEquals(2, AppSettings.getInt("super_theme", 0));

        MainActivity main = restart();
        // The first tab's text view is the first child of the first child of the tab bar tb.
        TextView tab = (TextView) ((ViewGroup) ((ViewGroup) main.findViewById(R.id.tb)).getChildAt(0)).getChildAt(0);
        double contrast = ColorUtils.calculateContrast(tab.getCurrentTextColor(), main.getColor(R.color.colorBackground));
        // 4.5:1 is the WCAG minimum contrast for normal text; the failure message shows the
        // measured ratio.
        assertTrue(String.valueOf(contrast), contrast >= 4.5);
    }

    @Test
    public void followingTheSystemShowsTheDaySkinByDayAfterARestart() throws Exception {
        Activity hub = hubFromDrawer();
        AppStart.click(hub, "btn_theme");
        SelectThemeActivity theme = (SelectThemeActivity) AppStart.next();
        ((CompoundButton) AppStart.find(theme, "flow_sys")).setChecked(true);
        // With flow_sys checked, the next two clicks set the night skin and then the day skin.
        AppStart.click(theme, "superTheme2"); // night: the second picture skin
        AppStart.click(theme, "superTheme1"); // day: the first picture skin
        // menuIcon saves the pair. The stored numbers, 1 for night and 2 for day, differ from the
        // button names.
        theme.getBaseBinding().menuIcon.performClick();
        assertEquals(1, AppSettings.getInt("night_model", 0));
        assertEquals(2, AppSettings.getInt("day_model", 0));

        MainActivity main = restart();
        assertTrue(AppConfig.followSystemTheme);
        Bitmap skin = BitmapFactory.decodeResource(main.getResources(), R.mipmap.dd);
        // The host runs by day, so the day skin's R.mipmap.dd picture is expected at the centre of
        // the background.
        assertEquals(centre(skin), centre(((BitmapDrawable) main.getBinding().getRoot().getBackground()).getBitmap()));
    }

    @Test
    public void backgroundPictureGoesThroughTheCropScreen() throws Exception {
        Activity hub = hubFromDrawer();
        AppStart.click(hub, "btn_theme");
        SelectThemeActivity theme = (SelectThemeActivity) AppStart.next();
        // Drains earlier requests so the null check below sees only what the next click starts.
        while (shadowOf(theme).getNextStartedActivityForResult() != null) {
        }
        // the picture skins are behind the licence check: the frame refuses and opens no picker
        AppStart.click(theme, "superThemeblack");
        // No picker is started for this frame.
        assertNull(shadowOf(theme).getNextStartedActivityForResult());

        // a picture the picker hands back goes to the crop screen, cropped to the screen's shape
        File picked = new File(theme.getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(picked)) {
            Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // A square 300 by 300 PNG written to the cache is handed to the screen as the picker's
        // result under request code 1.
        theme.onActivityResult(1, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        Intent cropIntent = shadowOf(theme).getNextStartedActivityForResult().intent;
        CropActivity crop = (CropActivity) AppStart.start(cropIntent);
        crop.getBaseBinding().menuIcon.performClick(); // crop: the blur preview
        crop.getBaseBinding().menuIcon.performClick(); // keep it
        assertEquals(Activity.RESULT_OK, shadowOf(crop).getResultCode());
        // Feeds the crop result back to the theme screen, which stores the output.
        shadowOf(theme).receiveResult(cropIntent, Activity.RESULT_OK, shadowOf(crop).getResultIntent());

        Uri saved = cropIntent.getParcelableExtra("com.zallalin.now.OutputUri");
        assertEquals(saved.toString(), AppSettings.getString("supertheme_bg"));
        Bitmap background = BitmapFactory.decodeFile(new File(theme.getFilesDir(), "photo/supertheme.png").getPath());
        // A square input saved taller than it is wide shows that it was cropped to the screen's
        // shape.
        assertTrue(background.getHeight() > background.getWidth());
    }

    private static View withText(View view, String text) {
        // contentEquals accepts any CharSequence, so styled text matches too. The search is
        // depth-first, returns the first match in child order, and returns null when nothing
        // matches.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void readAloudStartsFromTheNoteMenuAndStops() throws Exception {
        // With accept_ysxynew stored, launch goes straight to MainActivity, as the cast of
        // AppStart.next relies on.
        AppSettings.putBoolean("accept_ysxynew", true);
        AppStart.launch();
        MainActivity main = (MainActivity) AppStart.next();
        await(() -> withText(main.getBinding().getRoot(), "Markdown") != null);
        Intent started = readAloudTheMarkdownNote(main);
        assertEquals(TtsService.class.getName(), started.getComponent().getClassName());
        ServiceController<TtsService> service = Robolectric.buildService(TtsService.class, started).create().startCommand(0, 1);
        AppStart.idle();
        ShadowTextToSpeech tts = shadowOf(TtsService.speech);
        // The engine's ready callback is fired by hand with SUCCESS so the service starts
        // speaking.
        tts.getOnInitListener().onInit(TextToSpeech.SUCCESS); // the engine is ready
        assertTrue(tts.getLastSpokenText().length() > 0);

        // the notification's stop button
        main.sendBroadcast(new Intent("tts_action_stop").setPackage(main.getPackageName()));
        // Idling delivers the stop broadcast; setPackage kept that broadcast within this app.
        AppStart.idle();
        // The stop makes the service stop itself; destroying it then shuts the engine down and
        // clears the static speech.
        assertTrue(shadowOf(service.get()).isStoppedBySelf());
        service.destroy();
        assertTrue(tts.isShutdown());
        assertNull(TtsService.speech);
    }

    /** Taps Read aloud in the note menu of the home page's Markdown note; returns the service intent it sent. */
    private static Intent readAloudTheMarkdownNote(MainActivity main) throws Exception {
        View card = withText(main.getBinding().getRoot(), "Markdown");
        // Climbs from the title text to the ancestor that holds btn_itemmenu, which is the note's
        // card.
        while (card.findViewById(R.id.btn_itemmenu) == null) {
            card = (View) card.getParent();
        }
        card.findViewById(R.id.btn_itemmenu).performClick();
        AppStart.idle();
        View readAloud = withText(AppStart.dialog().getWindow().getDecorView(), main.getString(R.string.tts));
        // The label itself may have no click listener, so this climbs to the nearest ancestor that
        // has one.
        while (!readAloud.hasOnClickListeners()) {
            readAloud = (View) readAloud.getParent();
        }
        readAloud.performClick();
        AppStart.idle();
        // Returns the service intent that the Read aloud row started.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
    }

    @Test
    public void readAloudStartedAgainAfterAPauseReadsToTheEnd() throws Exception {
        AppSettings.putBoolean("accept_ysxynew", true);
        AppStart.launch();
        MainActivity main = (MainActivity) AppStart.next();
        await(() -> withText(main.getBinding().getRoot(), "Markdown") != null);
        ServiceController<TtsService> service =
                Robolectric.buildService(TtsService.class, readAloudTheMarkdownNote(main)).create().startCommand(0, 1);
        // The engine becomes ready for the first reading.
        shadowOf(TtsService.speech).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        // the notification's pause button, then Read aloud once more
        main.sendBroadcast(new Intent("tts_action_pause").setPackage(main.getPackageName()));
        AppStart.idle();
        Intent again = readAloudTheMarkdownNote(main);
        // The same service receives the new intent as start id 2.
        service.withIntent(again).startCommand(0, 2);
        // Read again after the second start command, as the engine now speaking.
        ShadowTextToSpeech tts = shadowOf(TtsService.speech);
        tts.getOnInitListener().onInit(TextToSpeech.SUCCESS);
        // Idling lets the queued sentences be spoken. The last spoken text lacks the note's
        // closing mark, which is why the check below appends it.
        AppStart.idle();

        // the last sentence heard is the note's last (it ends in "！"), and the reading then ends by itself
        assertTrue(tts.getSpokenTextList().toString(), again.getStringExtra("tts_text").trim().endsWith(tts.getLastSpokenText() + "！"));
        assertTrue(shadowOf(service.get()).isStoppedBySelf());
    }

    @Test
    public void mainTitlesReadOnANightSkin() throws Exception {
        Activity hub = hubFromDrawer();
        AppStart.click(hub, "btn_theme");
        SelectThemeActivity theme = (SelectThemeActivity) AppStart.next();
        ((CompoundButton) AppStart.find(theme, "flow_sys")).setChecked(true);
        AppStart.click(theme, "superTheme2"); // night: the first picture skin, a dark one
        theme.getBaseBinding().menuIcon.performClick();
        RuntimeEnvironment.setQualifiers("+night"); // the phone turns to night

        MainActivity main = restart();
        // themeType 1 is what the restarted app sets for this night skin on a device in night
        // mode.
        assertEquals(1, AppConfig.themeType);
        TextView title = main.findViewById(R.id.main_title);
        TextView drawerTitle = main.findViewById(R.id.drawer_app_name);
        double contrast = ColorUtils.calculateContrast(title.getCurrentTextColor(), main.getColor(R.color.colorBackground));
        double drawerContrast = ColorUtils.calculateContrast(drawerTitle.getCurrentTextColor(), main.getColor(R.color.content));
        // Both titles must reach 4.5:1, the main title against colorBackground and the drawer
        // title against content.
        assertTrue(contrast + " " + drawerContrast, contrast >= 4.5 && drawerContrast >= 4.5);
    }
}
