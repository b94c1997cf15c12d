/*
 * One click handler shared by two adapters, with its behavior chosen by kind, which is set by the
 * constructor that ran: 0 for a color picker, 1 for a tag filter. For a color, a click marks the
 * tapped position as selected, redraws the whole list and passes the color string to
 * colorSelectListener if one is set. For a tag, a click toggles the tag in the adapter's
 * selectedTags, redraws only that row and hands the updated list to tagCallback.
 */
package app.adapter;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;

import app.callback.Callback2;

import java.util.ArrayList;

public final class ItemClickListener3 implements View.OnClickListener {

    /**
     * Any value other than 0 falls to the tag branch in onClick.
     */
    public final int kind;

    public final BaseListAdapter owner;

    public final int position;

    public final String value;

    public ItemClickListener3(ColorPickAdapter colorPickAdapter, int i, String str) {
        this.kind = 0;
        this.owner = colorPickAdapter;
        this.position = i;
        this.value = str;
    }

    public ItemClickListener3(TagFilterAdapter tagFilterAdapter, String str, int i) {
        this.kind = 1;
        this.owner = tagFilterAdapter;
        this.value = str;
        this.position = i;
    }

    @Override
    public final void onClick(View view) {

        int kind = this.kind;
        int position = this.position;
        String value = this.value;
        BaseListAdapter owner = this.owner;

        switch (kind) {

            case 0:
                ColorPickAdapter colorPickAdapter = (ColorPickAdapter) owner;
                Intrinsics.checkNotNullParameter(colorPickAdapter, "this$0");
                Intrinsics.checkNotNullParameter(value, "$color");
                colorPickAdapter.selectedIndex = position;
                // Full refresh, because the previously selected item must also be redrawn without
                // its selection.
                colorPickAdapter.notifyDataSetChanged();
                Callback2<String> function12 = colorPickAdapter.colorSelectListener;
                if (function12 != null) {
                    function12.onCallback(value);
                }
                return;
            default:
                TagFilterAdapter tagFilterAdapter = (TagFilterAdapter) owner;
                Intrinsics.checkNotNullParameter(tagFilterAdapter, "this$0");
                Intrinsics.checkNotNullParameter(value, "$bean");
                ArrayList<String> arrayList = tagFilterAdapter.selectedTags;
                // Toggle: tapping a selected tag again removes it, and remove drops one matching
                // string.
                if (arrayList.contains(value)) {
                    arrayList.remove(value);
                } else {
                    arrayList.add(value);
                }
                tagFilterAdapter.notifyItemChanged(position);
                // The callback receives the adapter's own selectedTags list itself, so it sees
                // later toggles too.
                tagFilterAdapter.tagCallback.onCallback(arrayList);
                return;
        }
    }
}
