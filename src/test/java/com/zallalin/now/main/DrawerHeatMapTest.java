/*
 * Seeds the database with one type and three notes, opens the main screen, runs the drawer loader
 * off the main thread and checks the drawer header. Two notes fall on today and one falls three
 * days back. The header should count all three notes, and the heat map should sum each day's notes
 * by their counted characters.
 */
package com.zallalin.now.main;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.zallalin.now.AppStart;
import com.zallalin.now.bean.NoteBean;
import com.zallalin.now.bean.TypeBean;
import com.zallalin.now.db.AppDataBase;
import com.zallalin.now.modules.main.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicBoolean;

import app.common.MarkdownUtils;
import app.main.handlers.DrawerDataLoaderKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

/** The drawer header of the main screen: note count and the heat map's value of each day. */
@RunWith(RobolectricTestRunner.class)
public class DrawerHeatMapTest {
    /**
     * One day in milliseconds, 86,400,000, used to place notes and query dates whole days apart.
     */
    private static final long DAY = 24L * 60 * 60 * 1000;

    @After
    public void settle() throws Exception {
        AppStart.settle();
    }

    @Test
    public void heatMapValuesEachDayByWhatWasWrittenThatDay() throws Exception {
        long now = System.currentTimeMillis();
        AppDataBase db = AppDataBase.getInstance();
        db.typeDao().insertType(new TypeBean(1, 1, 0, "work", "#1E88E5", 0));
        db.collectDao().insertNote(new NoteBean(21, "one", "abc", "", now, now, 0, 1, 0, false, false, now, ""));
        // Created one second before note 21, so the test expects both notes to land on today.
        db.collectDao().insertNote(new NoteBean(22, "two", "defgh", "", now - 1000, now, 0, 1, 0, false, false, now, ""));
        // Dated three days back, which leaves the day before today with no notes for the zero
        // check below.
        db.collectDao().insertNote(new NoteBean(23, "old", "xy", "", now - 3 * DAY, now, 0, 1, 0, false, false, now, ""));

        MainActivity activity = (MainActivity) AppStart.start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        // The loader counts on its caller's thread and shows the result on the main thread.
        AtomicBoolean done = new AtomicBoolean();
        // runBlocking blocks the thread it runs on, so the loader runs on its own thread while
        // this thread keeps the main looper running.
        Thread loader = new Thread(() -> {
            try {
                BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, cont) -> DrawerDataLoaderKt.loadDrawerData(activity, cont));
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
            done.set(true);
        });
        loader.start();
        // Runs pending main-thread tasks every 20 ms until the loader ends, so work the loader
        // posts back can run.
        while (!done.get()) {
            AppStart.idle();
            Thread.sleep(20);
        }
        // Runs anything the loader posted just before it set the flag.
        AppStart.idle();

        assertEquals("3", activity.statsBinding.monthText.getText().toString());
        // Builds the expected value from the same counter for both of today's notes, instead of
        // fixing a number here.
        int today = MarkdownUtils.MarkdownParser.countCharacters(0, "one", "abc")
                + MarkdownUtils.MarkdownParser.countCharacters(0, "two", "defgh");
        assertEquals(today, activity.statsBinding.heatMapView.getDayValue(new java.util.Date(now)));
        assertEquals(MarkdownUtils.MarkdownParser.countCharacters(0, "old", "xy"),
                activity.statsBinding.heatMapView.getDayValue(new java.util.Date(now - 3 * DAY)));
        assertEquals(0, activity.statsBinding.heatMapView.getDayValue(new java.util.Date(now - DAY)));
    }
}
