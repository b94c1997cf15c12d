/*
 * Applies a type picked in a bottom sheet as the search filter and reruns the search. The type's
 * name goes to the filter label, and its typeId and bookId replace the activity's filters. The
 * sheet is dismissed before the search call, which reads those fields.
 */
package app.search;

import android.app.Dialog;

import com.zallalin.now.bean.TypeBean;
import com.zallalin.now.modules.search.SearchActivity;

import app.binding.SearchBinding2;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import callback.Callback2;
import kotlin.jvm.internal.Intrinsics;

public final  class TypePickHandlerB implements Callback2 {
    public final SearchActivity activity;
    public final Dialog dialog;

    public TypePickHandlerB(SearchActivity searchActivity, BottomSheetDialog bottomSheetDialog) {
        this.activity = searchActivity;
        this.dialog = bottomSheetDialog;
    }

    @Override 
    public final void onResult(Object obj) {
        TypeBean typeBean = (TypeBean) obj;
        Intrinsics.checkNotNullParameter(typeBean, "tip");
        this.activity.setFilterName(typeBean.getTypeName());
        SearchBinding2 binding = this.activity.getBinding();
        String str = this.activity.filterName;
        binding.filterLabel.setText(str);
        this.activity.typeId = typeBean.getTypeId();
        // The book id comes from the type itself, not from the current filter, so an earlier book
        // pick is overwritten.
        this.activity.bookId = typeBean.getBookId();
        this.dialog.dismiss();
        // true here differs from the false that the scroll listener uses to load the next page.
        this.activity.getViewModel().search(this.activity.typeId, this.activity.bookId, this.activity.keyword, this.activity.searchMode, true, this.activity.getAdapter());
    }
}
