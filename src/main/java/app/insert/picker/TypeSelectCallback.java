/*
 * Runs when a TypeBean is chosen. It reads the chosen type id, takes the adapter's selectedItems
 * list, shows the inserting loading message and starts an InsertFilesTask with the items, the
 * activity and the type id.
 */
package app.insert.picker;

import callback.Callback2;

import com.zallalin.now.R;
import com.zallalin.now.bean.TypeBean;
import com.zallalin.now.modules.insert.InputActivity;


import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;


public final class TypeSelectCallback implements Callback2 {
    public final InputActivity activity;

    @Override
    public final void onResult(Object obj) {
        // The cast means a result that is not a TypeBean throws ClassCastException, and a null
        // result fails the check.
        Intrinsics.checkNotNullParameter((TypeBean) obj, "bean");
        int typeId = ((TypeBean) obj).getTypeId();
        InputActivity inputActivity = this.activity;
        // The list is read when the type is picked, so it holds whatever items are selected at
        // that moment.
        ArrayList arrayList = inputActivity.getRvAdapter().selectedItems;
        Intrinsics.checkNotNullExpressionValue(arrayList, "rvAdapter.selectFiles");
        String string = inputActivity.getString(R.string.inserting);
        Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.inserting)");
        inputActivity.showLoading(string, false);
        new InsertFilesTask(arrayList, inputActivity, typeId).start();
    }

    public TypeSelectCallback(InputActivity inputActivity) {
        this.activity = inputActivity;
    }

}
