package com.zallalin.now;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceRequest;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.ViewModelKt;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.function.BooleanSupplier;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Job;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * Starts the program as a user does: the launcher activity named in the manifest, through the
 * manifest's Application (MApplication). Activities the program starts are followed with {@link #next}.
 * Activities are never paused or stopped here: the app must not go to the background in a test
 * (MApplication's lifecycle observer ends the process on a signing-certificate mismatch).
 */
public final class AppStart {

    /**
     * The activities started in this sandbox: they are never destroyed, and their home tabs stay subscribed to
     * EventBus, so a later test's event can start loads in them too.
     */
    private static final List<Activity> started = new ArrayList<>();

    private AppStart() {
    }

    /** Starts the manifest's launcher activity with the launcher's intent. */
    public static Activity launch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertNotNull("no launcher activity in the manifest", intent);
        return start(intent);
    }

    /** Creates, starts and resumes the activity an intent names (as the system does on startActivity). */
    public static Activity start(Intent intent) throws Exception {
        Class<? extends Activity> cls =
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        ActivityController<? extends Activity> c = Robolectric.buildActivity(cls, intent).setup();
        started.add(c.get());
        idle();
        return c.get();
    }

    /** Starts the next activity the program asked for, or returns null when it started none. */
    public static Activity next() throws Exception {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return intent == null || intent.getComponent() == null ? null : start(intent);
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Called at each test's end: waits (30 s at most) until no view model of the activities started here, nor of
     * their fragments, runs a coroutine in its viewModelScope, nor an activity in its lifecycleScope (the main
     * screen's clean-up of files at its start), idling the main looper, so none ends in the next test. It ends on an
     * idle that left none running: a load that a last idle started (an event still queued) would end after the test,
     * and its result, posted to the main looper, is dropped when the next test resets it, so the load never ends.
     */
    public static void settle() throws InterruptedException {
        assertTrue("view model loads still running 30 s after the test",
                await(() -> started.stream().noneMatch(AppStart::busy)));
    }

    /**
     * Runs the main looper while work goes on on other threads, until done holds or 30 s have passed,
     * and tells whether it holds: the wait ends with the work, however fast the machine is. Each check follows an idle.
     */
    public static boolean await(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 30_000;
        idle();
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            Thread.sleep(10);
            idle();
        }
        return done.getAsBoolean();
    }

    private static boolean busy(Activity activity) {
        return activity instanceof ViewModelStoreOwner && busy(((ViewModelStoreOwner) activity).getViewModelStore())
                || activity instanceof LifecycleOwner && busy(LifecycleOwnerKt.getLifecycleScope((LifecycleOwner) activity))
                || activity instanceof FragmentActivity && busy(((FragmentActivity) activity).getSupportFragmentManager());
    }

    private static boolean busy(FragmentManager fm) {
        for (Fragment f : fm.getFragments()) {
            try {
                if (busy(f.getViewModelStore()) || busy(f.getChildFragmentManager())) return true;
            } catch (IllegalStateException detached) {
                // a fragment no longer attached has no store to look at
            }
        }
        return false;
    }

    private static boolean busy(ViewModelStore store) {
        for (String key : store.keys()) {
            if (busy(ViewModelKt.getViewModelScope(store.get(key)))) return true;
        }
        return false;
    }

    private static boolean busy(CoroutineScope scope) {
        Job job = (Job) scope.getCoroutineContext().get(Job.Key);
        for (Iterator<Job> it = job.getChildren().iterator(); it.hasNext(); ) {
            if (it.next().isActive()) return true;
        }
        return false;
    }

    /**
     * Lets half a second pass, drawing the activity every 50 ms: Robolectric draws no frames itself,
     * and animations that advance while drawing (a DrawerLayout opening) need them.
     */
    public static void frames(Activity activity) {
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            root.draw(new Canvas(bitmap));
        }
    }

    /** Draws the activity until a view showing the text appears (30 s at most, as await()); returns it, or null. */
    public static View awaitText(Activity activity, String text) throws InterruptedException {
        await(() -> {
            frames(activity);
            return withText(activity.getWindow().getDecorView(), text) != null;
        });
        return withText(activity.getWindow().getDecorView(), text);
    }

    /** The dialog shown last, if it is still showing. */
    public static Dialog dialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d != null && d.isShowing() ? d : null;
    }

    /** Finds a view by its id name, first in a showing dialog, then in the activity. */
    public static View find(Activity activity, String idName) {
        int id = activity.getResources().getIdentifier(idName, "id", activity.getPackageName());
        Dialog d = dialog();
        View v = d == null ? null : d.getWindow().getDecorView().findViewById(id);
        return v != null ? v : activity.findViewById(id);
    }

    /** The first text view under v whose text ends with the given text. */
    public static View withText(View v, String text) {
        if (v instanceof TextView && ((TextView) v).getText().toString().endsWith(text)) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = withText(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Clicks the view with the given id name and lets the main looper run. */
    public static boolean click(Activity activity, String idName) {
        View v = find(activity, idName);
        assertNotNull("no view #" + idName, v);
        boolean clicked = v.performClick();
        idle();
        return clicked;
    }

    /** A page's GET of url as a WebView hands it to its client: a redirect, or a link the user tapped. */
    public static WebResourceRequest pageRequest(String url, boolean redirect) {
        return new WebResourceRequest() {
            @Override public Uri getUrl() { return Uri.parse(url); }
            @Override public boolean isForMainFrame() { return true; }
            @Override public boolean isRedirect() { return redirect; }
            @Override public boolean hasGesture() { return !redirect; }
            @Override public String getMethod() { return "GET"; }
            @Override public java.util.Map<String, String> getRequestHeaders() { return java.util.Map.of(); }
        };
    }

    /** Draws the activity (and a showing dialog over it) into target/screenshots/NAME.png. */
    public static File writePng(Activity activity, String name) throws Exception {
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        root.draw(canvas);
        Dialog d = dialog();
        if (d != null) {
            View dv = d.getWindow().getDecorView();
            canvas.save();
            canvas.translate((root.getWidth() - dv.getWidth()) / 2f, (root.getHeight() - dv.getHeight()) / 2f);
            dv.draw(canvas);
            canvas.restore();
        }
        File dir = new File(System.getProperty("screenshot.dir", "target/screenshots"));
        dir.mkdirs();
        File out = new File(dir, name + ".png");
        try (OutputStream os = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
        }
        return out;
    }
}
