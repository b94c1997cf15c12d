/*
 * Tests two DialogUtils dialogs through their views, as a user would. Each test builds a
 * BaseActivity with the app theme and opens a dialog. It then picks that dialog up with
 * ShadowDialog.getLatestDialog, clicks its buttons or rows, and checks the callback values and
 * that the dialog has closed. The dialogs report back only through the callbacks passed in:
 * runnables for the message dialog, and a consumer of an int array for the save-as sheet.
 */
package com.zallalin.now.core;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zallalin.now.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import app.base.BaseActivity;
import app.dialog.DialogUtils;

@RunWith(RobolectricTestRunner.class)
public class DialogUtilsTest {

    private BaseActivity activity() {
        // setTheme is applied to the activity before setup() runs its lifecycle, so its views are
        // inflated under AppTheme.
        ActivityController<BaseActivity> controller = Robolectric.buildActivity(BaseActivity.class);
        controller.get().setTheme(R.style.AppTheme);
        return controller.setup().get();
    }

    /** A message dialog's button closes it first and then runs its own action. */
    @Test
    public void confirmButtonClosesTheDialogAndRunsItsAction() {
        BaseActivity activity = activity();
        AtomicInteger ran = new AtomicInteger();
        // Only two labels are given, so the dialog shows one confirm button labelled "OK" and
        // hides btn_delete. The three actions add 1, 10 and 100, so the final sum tells exactly
        // which ones ran. A sum of 1 means only the first action ran.
        DialogUtils.showThreeButtonDialog(activity, "Title", "Delete this note?", Arrays.asList("OK", "No"),
                () -> ran.addAndGet(1), () -> ran.addAndGet(10), () -> ran.addAndGet(100));
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView confirm = dialog.findViewById(R.id.btn_confirm);
        assertEquals("OK", confirm.getText().toString());
        assertEquals(View.GONE, ((View) dialog.findViewById(R.id.btn_delete)).getVisibility());
        confirm.performClick();
        assertEquals(1, ran.get());
        assertFalse(dialog.isShowing());
    }

    /** The save-as sheet reports [action, chosen row]: 1 = save, 2 = share, 0 = cancel. */
    @Test
    public void saveAsSheetReportsActionAndChosenRow() {
        BaseActivity activity = activity();
        AtomicReference<int[]> result = new AtomicReference<>();
        DialogUtils.showSaveAsDialog(activity, "Save as", new String[]{"img", "pdf", "markdown"}, result::set);
        // Runs the main looper's pending tasks so the sheet is showing before it is looked up.
        ShadowLooper.idleMainLooper();
        Dialog sheet = ShadowDialog.getLatestDialog();
        RecyclerView rows = sheet.findViewById(R.id.rv);
        // Nothing lays out the sheet's RecyclerView on its own, so it is measured (width exactly
        // 1080, height at most 1920) and laid out by hand. Only after that does
        // findViewHolderForAdapterPosition return bound rows.
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        rows.layout(0, 0, 1080, 1920);
        // Row 2 is "markdown", the third of the three kinds passed in.
        rows.findViewHolderForAdapterPosition(2).itemView.performClick();
        ((View) sheet.findViewById(R.id.btn_share)).performClick();
        // Choosing row 2 and then tapping share gives {2, 2}: action 2 (share) and row index 2.
        assertArrayEquals(new int[]{2, 2}, result.get());
        assertFalse(sheet.isShowing());
    }
}
