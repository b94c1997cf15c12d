/*
 * Bottom sheet that lists backup file paths to restore from. The constructor inflates the layout
 * and checks its three required child views but shows nothing. populateList must then be called to
 * filter the paths, fill the list and show the sheet. A tap on an entry goes through
 * RestoreItemCallback, which dismisses this sheet and passes the chosen path to the stored
 * callback.
 */
package app.ui.dialog;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zallalin.now.R;
import com.zallalin.now.bean.OpenResBean;

import java.util.ArrayList;
import java.util.List;

import app.adapter.OpenResAdapter;
import app.binding.DialogTreeBinding;
import callback.Callback2;
import app.common.AppInfo;
import application.BaseApplication;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import kotlin.text.StringsKt;

public final class RestoreDialog {

    public final BottomSheetDialog dialog;
    public final DialogTreeBinding binding;
    public final int maxHeight;
    public final List<String> files;
    public final Callback2<String> callback;

    public RestoreDialog(Activity activity, int maxHeight, List<String> files, Callback2<String> callback) {
        this.maxHeight = maxHeight;
        this.files = files;
        this.callback = callback;
        this.dialog = new BottomSheetDialog(activity);
        LayoutInflater layoutInflater = activity.getLayoutInflater();
        View inflate = layoutInflater.inflate(R.layout.dialog_restore_dialog, null, false);
        // i always holds the ID being looked up, so a missing view fails with that view's resource
        // name in the message.
        int i = R.id.backup;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(inflate, R.id.backup);
        if (imageView != null) {
            i = R.id.rv_openres;
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(inflate, R.id.rv_openres);
            if (recyclerView != null) {
                i = R.id.tb_all;
                TextView textView = (TextView) ViewBindings.findChildViewById(inflate, R.id.tb_all);
                if (textView != null) {
                    this.binding = new DialogTreeBinding((LinearLayout) inflate, imageView, recyclerView, textView);
                    // Back presses and outside taps do not close the sheet; the item callback
                    // dismisses it.
                    this.dialog.setCancelable(false);
                    this.dialog.setContentView(this.binding.getLinearRoot());
                    return;
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    public final void populateList() {
        ArrayList<OpenResBean> entries = new ArrayList<>();
        // A path is kept only if it starts, case-sensitively, with the base directory or with the
        // cloud string followed by it. With base dir B and cloud string C, "B/x" and "CB/x" pass
        // and "/other/x" is skipped.
        for (String path : this.files) {
            boolean startsWithBaseDir = StringsKt.startsWith(path, AppInfo.Helper.getBaseDir(), false);
            if (!startsWithBaseDir) {
                // also accept paths under the cloud-prefixed directory
                String cloud = BaseApplication.Companion.getInstance().getString(R.string.cloud);
                if (!StringsKt.startsWith(path, cloud + AppInfo.Helper.getBaseDir(), false)) {
                    continue;
                }
            }
            entries.add(new OpenResBean(path, ""));
        }
        DialogTreeBinding dialogTreeBinding = this.binding;
        // Width matches the parent (-1) and height is fixed at maxHeight.
        dialogTreeBinding.getLinearRoot().setLayoutParams(new FrameLayout.LayoutParams(-1, this.maxHeight));
        RecyclerView recyclerView = (RecyclerView) dialogTreeBinding.btnTree;
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
        recyclerView.setHasFixedSize(true);
        OpenResAdapter adapter = new OpenResAdapter(false, entries);
        // The listener gets the same entries list the adapter shows, so a tapped position indexes
        // the right path.
        adapter.listener = new RestoreItemCallback(this, entries);
        recyclerView.setAdapter(adapter);
        // The sheet is shown even when no path passes the filter, with an empty list.
        this.dialog.show();
    }

}
