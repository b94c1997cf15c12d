/*
 * Drives the program's start through AppStart, which launches the launcher and returns each
 * activity started after it. The tests check the results through the stored flag "accept_ysxynew"
 * and through Robolectric shadows. The first four tests launch with that flag unset, so the
 * launcher shows its dialog. The second-start test stores the flag as true before launching.
 * AppStart.settle runs after every test, whether it passed or failed.
 */
package com.zallalin.now.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.text.Spanned;
import android.view.View;
import android.widget.TextView;
import androidx.core.view.GravityCompat;
import androidx.recyclerview.widget.RecyclerView;
import app.main.handlers.PrivacyPolicySpan;
import com.zallalin.now.AppStart;
import com.zallalin.now.MApplication;
import com.zallalin.now.R;
import com.zallalin.now.modules.main.GuideActivity;
import com.zallalin.now.modules.main.MainActivity;
import com.zallalin.now.modules.main.settings.MainSettingsActivity;
import com.zallalin.now.modules.others.CrashDetailsActivity;
import com.zallalin.now.modules.web.WebActivity;
import hashing.AppSettings;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** The program's start: privacy dialog, guide pages, main screen, second start, crash screen. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /**
     * Runs after every test, passed or failed; the AiChatTest teardown calls the same method
     * before it stops its server.
     */
    @After
    public void settle() throws Exception {
        AppStart.settle();
    }

    @Test
    public void firstStartShowsPrivacyDialogAndAcceptingShowsTheGuide() throws Exception {
        // The launcher comes back as a GuideActivity inside MApplication. With the flag not yet
        // stored, the dialog is up and the flag reads as the false default passed in.
        Activity guide = AppStart.launch();
        assertTrue(guide.getApplication() instanceof MApplication);
        assertTrue(guide instanceof GuideActivity);
        assertNotNull(AppStart.dialog());
        assertFalse(AppSettings.getBoolean("accept_ysxynew", false));

        // Agreeing both closes the dialog and stores the flag as true. The guide pager then holds
        // exactly three pages, which is why the drawer test taps guide_next twice to reach the
        // last one.
        AppStart.click(guide, "privacy_agree");
        assertNull(AppStart.dialog());
        assertTrue(AppSettings.getBoolean("accept_ysxynew", false));
        RecyclerView.Adapter<?> pages = ((GuideActivity) guide).binding.pager.getAdapter();
        assertEquals(3, pages.getItemCount());
    }

    @Test
    public void refusingClosesTheLauncher() throws Exception {
        Activity guide = AppStart.launch();
        // Refusing finishes the guide activity and leaves the flag unstored, so the flag still
        // reads false.
        AppStart.click(guide, "privacy_refuse");
        assertTrue(guide.isFinishing());
        assertFalse(AppSettings.getBoolean("accept_ysxynew", false));
    }

    @Test
    public void privacyLinkOpensWebPage() throws Exception {
        Activity guide = AppStart.launch();
        TextView content = (TextView) AppStart.find(guide, "privacy_content");
        Spanned text = (Spanned) content.getText();
        // Clicks the first PrivacyPolicySpan in the dialog text directly, as a tap on the link
        // would. The span must start a WebActivity whose url equals the R.string.privacy resource.
        text.getSpans(0, text.length(), PrivacyPolicySpan.class)[0].onClick(content);
        WebActivity web = (WebActivity) AppStart.next();
        assertEquals(guide.getString(R.string.privacy), web.url);
    }

    @Test
    public void lastGuidePageEntersMainWithItsDrawer() throws Exception {
        Activity guide = AppStart.launch();
        AppStart.click(guide, "privacy_agree");
        // Two taps move from page one to page three of three. On the last page guide_next is GONE,
        // and guide_enter is the way on.
        AppStart.click(guide, "guide_next");
        AppStart.click(guide, "guide_next");
        View next = AppStart.find(guide, "guide_next");
        assertEquals(View.GONE, next.getVisibility());
        AppStart.click(guide, "guide_enter");
        // Entering finishes the guide, so the activity it starts next is MainActivity, with its
        // drawer closed at first.
        assertTrue(guide.isFinishing());

        MainActivity main = (MainActivity) AppStart.next();
        assertFalse(main.getBinding().drawerLayout.isDrawerOpen(GravityCompat.START));
        AppStart.click(main, "main_menu");
        // The drawer opens through an animation, so frames are run before checking that it is open
        // at the START edge.
        AppStart.frames(main);
        assertTrue(main.getBinding().drawerLayout.isDrawerOpen(GravityCompat.START));
        AppStart.click(main, "drawer_settings");
        // The settings screen is read from the application shadow's next started intent, by class
        // name, not through AppStart.next.
        assertEquals(MainSettingsActivity.class.getName(),
                shadowOf(main.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void secondStartGoesStraightPastThePrivacyDialog() throws Exception {
        // With the flag already true before launch, no dialog appears and the launcher moves
        // straight on to MainActivity; the returned guide is not used.
        AppSettings.putBoolean("accept_ysxynew", true);
        Activity guide = AppStart.launch();
        assertNull(AppStart.dialog());
        assertTrue(AppStart.next() instanceof MainActivity);
    }

    @Test
    public void uncaughtExceptionShowsTheCrashScreen() throws Exception {
        // The exception has no catcher on this thread, so it goes to the default
        // uncaught-exception handling; join waits for the thread to die before the crash screen is
        // looked for.
        Thread worker = new Thread(() -> {
            throw new IllegalStateException("boom in a worker");
        });
        worker.start();
        worker.join();

        Activity crash = AppStart.next();
        assertTrue(crash instanceof CrashDetailsActivity);
        // The crash activity must show an alert whose message holds the exception's class and
        // message, and ShadowProcess must record this process as killed.
        AlertDialog report = ShadowAlertDialog.getLatestAlertDialog();
        String message = shadowOf(report).getMessage().toString();
        assertTrue(message, message.contains("IllegalStateException: boom in a worker"));
        assertTrue(org.robolectric.shadows.ShadowProcess.wasKilled(android.os.Process.myPid()));
    }
}
