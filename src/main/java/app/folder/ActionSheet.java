/*
 * Builds a bottom sheet for one note from the caller's data: a header line, a grid of actions and
 * a list of menus, each wired to its own callback. All building happens in the constructor, and
 * show must be called to display the sheet.
 */
package app.folder;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.zallalin.now.R;
import com.zallalin.now.bean.MenuBean;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import app.adapter.MenuAdapter;
import app.adapter.MenuAdapter2;
import app.clicks.ClickDispatcher;
import callback.Callback2;

/**
 * A note's action sheet: its title, edit time and character count over a row of note actions
 * (edit, move, tag ...) and a list of the other actions (pin, share, copy, read aloud ...). A tap
 * closes the sheet and hands the tapped position to that row's callback.
 */
public final class ActionSheet {

    public final BottomSheetDialog dialog;

    /** Receives the position tapped in the top row. */
    public final Callback2 callback;

    public ActionSheet(Activity activity, int action, String title, long editTime, int wordCount,
                       ArrayList<MenuBean> actions, Callback2 callback, ArrayList<MenuBean> menus,
                       Callback2 menuCallback) {
        this.callback = callback;
        dialog = new BottomSheetDialog(activity);
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_action_sheet, null);
        ((TextView) view.findViewById(R.id.sheet_title)).setText(title);
        // The time is formatted in the device's default time zone as year-month-day with a 24-hour
        // hours:minutes.
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(new Date(editTime));
        ((TextView) view.findViewById(R.id.sheet_info)).setText(
                activity.getString(R.string.edit_time) + " " + time + "  " + wordCount + activity.getString(R.string.words));
        RecyclerView actionList = view.findViewById(R.id.sheet_actions);
        // One column per action keeps all actions on a single row, so five actions give five
        // columns. The count is at least 1, since GridLayoutManager rejects fewer.
        actionList.setLayoutManager(new GridLayoutManager(activity, Math.max(1, actions.size())));
        MenuAdapter2 actionAdapter = new MenuAdapter2(activity, actions);
        // Taps in the top row go to a PickerValueListener that is given this sheet, which holds
        // both the dialog and the callback.
        actionAdapter.callback = new PickerValueListener(this);
        actionList.setAdapter(actionAdapter);
        RecyclerView menuList = view.findViewById(R.id.sheet_menus);
        menuList.setLayoutManager(new LinearLayoutManager(activity));
        MenuAdapter menuAdapter = new MenuAdapter(activity, -1, menus);
        // The sheet is dismissed before the callback runs, so the chosen action starts with the
        // sheet already closed.
        menuAdapter.selectListener = position -> {
            dialog.dismiss();
            menuCallback.onResult(position);
        };
        menuList.setAdapter(menuAdapter);
        view.findViewById(R.id.sheet_cancel).setOnClickListener(new ClickDispatcher(3, this));
        dialog.setContentView(view);
    }

    public void show() {
        dialog.show();
    }
}
