/*
 * Holds two lists, the items on screen and all items, plus an optional adapter; refresh pushes the
 * on-screen list to that adapter.
 */
package app.folder;

import java.util.ArrayList;
import java.util.List;

/**
 * A filtered list: the items shown and all items (the only use, SwitchClickListener case 1, puts
 * every item back on screen). Written from that use, in its smallest form; nothing in the tree
 * creates one yet.
 */
public class NotePresenter {
    public static final int DEFAULT_INDEX = 0;

    /** The adapter that shows the items. */
    public interface Adapter {
        void setData(List<?> items);
    }

    /**
     * refresh hands this same list object to setData, so the list the adapter gets is the one
     * callers fill here.
     */
    public final ArrayList<Object> items = new ArrayList<>();
    public final ArrayList<Object> allItems = new ArrayList<>();
    public Adapter adapter;

    public Adapter getAdapter() {
        return adapter;
    }

    /** Shows the current items again (the flags keep the caller's form: no scrolling, no animation). */
    public void refresh(boolean scroll, boolean animate) {
        // With no adapter set, refresh does nothing and no error is raised.
        if (adapter != null) {
            adapter.setData(items);
        }
    }
}
