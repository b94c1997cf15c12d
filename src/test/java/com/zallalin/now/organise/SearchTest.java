/*
 * Drives SearchActivity with notes inserted straight into the database. Typing goes through
 * type(), which moves the main looper past the delay the search waits after input, so each
 * assertion sees the result for that keyword. Results are read from the adapter count, the view
 * model's LiveData and the stored search_history. The filter sheet test walks the sheet's three
 * views and then picks a folder, a book and a book's "All" row, each narrowing the same keyword's
 * results. The last test checks that paging an idea search does not add rows twice.
 */
package com.zallalin.now.organise;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.zallalin.now.AppStart;
import com.zallalin.now.R;
import com.zallalin.now.bean.BookBean;
import com.zallalin.now.bean.IdeaBean;
import com.zallalin.now.bean.NoteBean;
import com.zallalin.now.bean.TypeBean;
import com.zallalin.now.db.AppDataBase;
import com.zallalin.now.modules.search.SearchActivity;

import app.tree.BookTypeStatisticView;
import app.tree.FileStatisticView;
import app.tree.TreeStatisticView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import hashing.AppSettings;

/** Search as the home page opens it: results as you type, a keyword that finds nothing is not kept in the history. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    private static void type(EditText input, String text) {
        input.setText(text);
        // Advancing the paused main looper runs the delayed search and delivers its result. Less
        // time than the 500 ms wait would leave the previous result in place.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));   // the search waits 500 ms after typing
    }

    @After
    public void settle() throws Exception {
        AppStart.settle();
    }

    @Test
    public void searchAsYouTypeAndKeepTheHistory() throws Exception {
        long now = System.currentTimeMillis();
        AppDataBase db = AppDataBase.getInstance();
        db.typeDao().insertType(new TypeBean(1, 1, 0, "work", "#FF1E88E5", 0));
        db.collectDao().insertNote(new NoteBean(31, "apple pie", "sweet", "", now, now, 0, 1, 0, false, false, now, ""));
        db.collectDao().insertNote(new NoteBean(32, "banana", "yellow fruit", "", now, now, 0, 1, 0, false, false, now, ""));

        SearchActivity search = (SearchActivity) AppStart.start(new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class));
        EditText input = search.findViewById(R.id.search_input);

        type(input, "cherry");                                  // nothing found: not kept
        assertEquals(0, search.getAdapter().getItemCount());
        // A keyword with no hits leaves the stored history empty.
        assertEquals("", AppSettings.getString("search_history"));

        type(input, "apple");
        assertEquals(1, search.getAdapter().getItemCount());
        assertEquals("apple pie", search.getViewModel().getNotesLiveData().getValue().get(0).getTitle());
        // A keyword with a hit is stored as the history string and added to the screen's
        // historyList.
        assertEquals("apple", AppSettings.getString("search_history"));
        assertTrue(search.historyList.contains("apple"));
    }

    @Test
    public void filterSheetSwitchesTreeAndListAndFiltersByThePickedFolder() throws Exception {
        long now = System.currentTimeMillis();
        AppDataBase db = AppDataBase.getInstance();
        // Two books and three folders are set up. Types 1 and 2 are created alongside desk and
        // type 3 alongside shelf, and the desk pick below counts two notes. All three notes
        // contain "apple", so the unfiltered search finds 3.
        db.bookDao().insert(new BookBean(1, 0, 0, "desk"));
        db.typeDao().insertType(new TypeBean(1, 1, 0, "work", "#FF1E88E5", 0));
        db.typeDao().insertType(new TypeBean(2, 1, 0, "home", "#FF1E88E5", 0));
        db.collectDao().insertNote(new NoteBean(31, "apple pie", "sweet", "", now, now, 0, 1, 0, false, false, now, ""));
        db.collectDao().insertNote(new NoteBean(32, "apple tree", "green", "", now, now, 0, 2, 0, false, false, now, ""));
        db.bookDao().insert(new BookBean(2, 0, 0, "shelf"));
        db.typeDao().insertType(new TypeBean(3, 2, 0, "jars", "#FF1E88E5", 0));
        db.collectDao().insertNote(new NoteBean(33, "apple jam", "sweet", "", now, now, 0, 3, 0, false, false, now, ""));
        // tree_type starts at 1, so the button clicks below have to change it.
        AppSettings.putInt(1, "tree_type");
        SearchActivity search = (SearchActivity) AppStart.start(new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class));
        type(search.findViewById(R.id.search_input), "apple");
        assertEquals(3, search.getAdapter().getItemCount());

        AppStart.click(search, "filter");
        String[] buttons = {"btn_tree", "btn_list", "btn_file"};                // each shows its own view, as the random page's sheet
        Class<?>[] views = {BookTypeStatisticView.class, FileStatisticView.class, TreeStatisticView.class};
        // Button i stores {0, 2, 1}[i]: btn_tree stores 0, btn_list 2 and btn_file 1. The first
        // child of btn_file's grandparent is the view that choice shows; for example, btn_list
        // shows FileStatisticView.
        for (int i = 0; i < 3; i++) {
            AppStart.click(search, buttons[i]);
            assertEquals(new int[]{0, 2, 1}[i], AppSettings.getInt("tree_type", 0));
            assertEquals(views[i], ((ViewGroup) AppStart.find(search, "btn_file").getParent().getParent()).getChildAt(0).getClass());
        }
        ((View) AppStart.withText(AppStart.dialog().getWindow().getDecorView(), "home(1)").getParent().getParent()).performClick();
        // The home(1) folder row, clicked through its label's grandparent, refilters once the
        // delay passes, leaving only note 32, apple tree.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertEquals("apple tree", search.getViewModel().getNotesLiveData().getValue().get(0).getTitle());
        assertEquals(1, search.getAdapter().getItemCount());
        AppStart.click(search, "filter");                                     // a picked book: the notes of its folders
        ((View) AppStart.withText(AppStart.dialog().getWindow().getDecorView(), "desk(2)").getParent().getParent()).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        // Picking desk(2) keeps the notes of that book's two folders, so shelf's apple jam drops
        // out.
        assertEquals(2, search.getAdapter().getItemCount());
        AppStart.click(search, "filter");                                     // a book's "All" in the Tree view: the same
        AppStart.click(search, "btn_tree");
        ((View) AppStart.withText(AppStart.dialog().getWindow().getDecorView(), "All(2)").getParent()).performClick();
        // In the Tree view the book's All(2) row is a single level above its label, hence one
        // getParent. It gives the same two notes, and the filter label names the book and the
        // count.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertEquals(2, search.getAdapter().getItemCount());
        assertEquals("desk 2 notes", search.getBinding().filterLabel.getText().toString());
    }

    @Test
    public void scrollingToTheEndOfAnIdeaSearchShowsNoNoteTwice() throws Exception {
        long now = System.currentTimeMillis();
        AppDataBase db = AppDataBase.getInstance();
        db.typeDao().insertType(new TypeBean(1, 1, 0, "work", "#FF1E88E5", 0));
        // Twelve notes, each with one idea containing "apple" that points to note 40 + i; each
        // idea's first value differs by i.
        for (int i = 0; i < 12; i++) {
            db.collectDao().insertNote(new NoteBean(40 + i, "page " + i, "text", "", now, now, 0, 1, 0, false, false, now, ""));
            db.ideaDao().insertIdea(new IdeaBean(now - i, "apple idea", 40 + i, 0));
        }
        SearchActivity search = (SearchActivity) AppStart.start(new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class));
        AppStart.click(search, "tv_webnote");                                 // the ideas chip: notes whose ideas hold the keyword
        type(search.findViewById(R.id.search_input), "apple");
        assertEquals(12, search.getAdapter().getItemCount());
        RecyclerView list = search.getBinding().recyclerView;
        // A 1000 by 500 layout keeps only part of the twelve rows on screen, so the list has room
        // to scroll.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(500, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 500);
        list.scrollBy(0, 100000);                                             // to the last row: the next page is asked for
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        // After the next page's load runs, the count must still be 12; a page repeating notes
        // already shown would raise it.
        assertEquals(12, search.getAdapter().getItemCount());
    }
}
