/*
 * Runs the app once under Robolectric on a 360×640 dp xhdpi screen with native graphics: each
 * clicked id may open a new activity, which then takes over, and the final screen is printed as an
 * indented tree of visible views and saved as a PNG.
 */
package com.zallalin.now;

import android.app.Activity;
import android.app.Dialog;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import java.io.File;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * "Starts the program": boots the manifest's launcher activity through MApplication under
 * Robolectric, clicks the views named in -Dclicks=id,id,... (following every screen the program
 * opens), prints the screen's view tree and writes target/screenshots/run-app.png.
 * Not matched by surefire's default includes; run it with  mvn -q test -Dtest=RunApp -Dclicks=...
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class RunApp {

    public static void main(String[] args) {
        // Lets the test run as a plain program: the exit status is 0 only when the test passed.
        System.exit(JUnitCore.runClasses(RunApp.class).wasSuccessful() ? 0 : 1);
    }

    @Test
    public void run() throws Exception {
        Activity activity = AppStart.launch();
        // No clicks property gives one empty entry, which the blank test skips; entries are
        // trimmed, so "a, b" works.
        for (String id : System.getProperty("clicks", "").split(",")) {
            if (id.isBlank()) continue;
            System.out.println("click " + id + ": " + AppStart.click(activity, id.trim()));
            // Only one started activity is followed per click; the current one stays when the
            // click opened none.
            Activity next = AppStart.next();
            if (next != null) activity = next;
            AppStart.settle();                      // lists read off the main thread are shown before the dump
            // Half a second of drawn frames lets animations such as a drawer finish before the
            // next click.
            AppStart.frames(activity);
        }
        System.out.println("== " + activity.getClass().getName() + " in " + activity.getApplication().getClass().getName());
        dump(activity.getWindow().getDecorView(), "");
        Dialog dialog = AppStart.dialog();
        if (dialog != null) {
            System.out.println("== dialog " + dialog.getClass().getName());
            dump(dialog.getWindow().getDecorView(), "");
        }
        File png = AppStart.writePng(activity, "run-app");
        System.out.println("screenshot: " + png.getAbsolutePath());
    }

    static void dump(View v, String indent) {
        // A view that is not VISIBLE is left out together with its whole subtree.
        if (v.getVisibility() != View.VISIBLE) return;
        StringBuilder sb = new StringBuilder(indent).append(v.getClass().getSimpleName());
        if (v.getId() != View.NO_ID) {
            try {
                sb.append(" #").append(v.getResources().getResourceEntryName(v.getId()));
            } catch (Resources.NotFoundException e) {
                // Ids made at runtime have no resource entry and print in hex.
                sb.append(" #").append(Integer.toHexString(v.getId()));
            }
        }
        int[] xy = new int[2];
        // Position relative to the window, followed by width×height in pixels.
        v.getLocationInWindow(xy);
        sb.append(" [").append(xy[0]).append(',').append(xy[1]).append(' ')
                .append(v.getWidth()).append('x').append(v.getHeight()).append(']');
        if (v instanceof TextView) sb.append(" \"").append(((TextView) v).getText()).append('"');
        if (v.getContentDescription() != null) sb.append(" desc=\"").append(v.getContentDescription()).append('"');
        System.out.println(sb);
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) dump(g.getChildAt(i), indent + "  ");
        }
    }
}
