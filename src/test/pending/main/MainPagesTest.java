package com.zallalin.now.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.zallalin.now.AppStart;
import com.zallalin.now.R;
import com.zallalin.now.bean.KNoteBean;
import com.zallalin.now.bean.NoteBean;
import com.zallalin.now.bean.TypeBean;
import com.zallalin.now.db.AppDataBase;
import com.zallalin.now.modules.main.MainActivity;
import com.zallalin.now.modules.main.home.MainFragment;
import com.zallalin.now.modules.main.random.RandomFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import app.remind.DayMonthListener;

/** The main screen's pages, opened the way the drawer opens them (MainActivity.switchFragment). */
@RunWith(RobolectricTestRunner.class)
public class MainPagesTest {
    private static final long DAY = 24L * 60 * 60 * 1000;

    private static MainActivity main() throws Exception {
        return (MainActivity) AppStart.start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
    }

    @Test
    public void homePageSeedsTheFirstStartAndShowsOneTabPerFolder() throws Exception {
        MainActivity activity = main();
        activity.switchFragment(new MainFragment());
        AppStart.idle();
        MainFragment home = (MainFragment) activity.getSupportFragmentManager().findFragmentById(R.id.main_container);

        AppDataBase db = AppDataBase.getInstance();
        assertEquals(2, db.bookDao().getAll().size());
        assertEquals(4, db.noteQuery().getNotesNotDeleted().size());
        // the tabs are the folders of the chosen notebook, plus its "see all" tab
        assertTrue(home.getFtitles().size() > 1);
        assertEquals(home.getFtitles().size(), home.getFragments().size());
    }

    @Test
    public void randomPagePicksOnlyNotesOfTheChosenTimeWindow() throws Exception {
        long now = System.currentTimeMillis();
        AppDataBase db = AppDataBase.getInstance();
        db.typeDao().insertType(new TypeBean(1, 1, 0, "work", "#1E88E5", 0));
        db.collectDao().insertNote(new NoteBean(31, "today", "a", "", now - 2 * 3600_000L, now, 0, 1, 0, false, false, 0, ""));
        db.collectDao().insertNote(new NoteBean(32, "last week", "b", "", now - 3 * DAY, now, 0, 1, 0, false, false, 0, ""));
        MainActivity activity = main();
        RandomFragment random = new RandomFragment();
        activity.switchFragment(random);
        AppStart.idle();

        new DayMonthListener(random, new BottomSheetDialog(activity), 0).onClick(null);   // last day
        AppStart.idle();
        assertEquals(List.of("today"), titles(random));
        new DayMonthListener(random, new BottomSheetDialog(activity), 1).onClick(null);   // last 30 days
        AppStart.idle();
        assertEquals(2, titles(random).size());
    }

    private static List<String> titles(RandomFragment random) {
        List<String> titles = new ArrayList<>();
        for (KNoteBean n : random.getRandomViewModel().notes.getValue()) titles.add(n.getTitle());
        return titles;
    }
}
