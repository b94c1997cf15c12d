/*
 * Shows a dialog that lists text format choices in a two-column grid and reports the id of the
 * chosen one. createBinding inflates the layout and sets up the window and the RecyclerView. It
 * then builds a fixed list of FormatItem entries and hands it to FormatMenuAdapter, together with
 * the darkMode flag and a FormatSelectHandler. The adapter binds each entry's title and text
 * color, and the handler passes the selected id to listener and closes the dialog. darkMode must
 * be set before the binding is created, because the adapter copies its value once.
 */
package app.chat;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import app.adapter.ActionClickListener3;
import app.base.BaseDialog;
import app.binding.ListContainerBinding;
import app.binding.TitleBinding;
import androidx.viewbinding.ViewBindings;

import com.zallalin.now.R;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class FormatMenuDialog extends BaseDialog {
   public static final int STABILITY;
   /**
    * Read only when createBinding runs, so later changes do not reach an adapter that is already
    * built.
    */
   public boolean darkMode;
   /** Gets the picked format's id. */
   public callback.Callback2<Integer> listener;

   static {
      STABILITY = 0;
   }

   @Override
   public final ViewBinding createBinding() {
      // The window setup works on the dialog returned by getDialog, so that dialog must already
      // exist when the binding is created.
      getDialog().getWindow().setGravity(80);
      getDialog().getWindow().setFlags(131072, 8);
      getDialog().getWindow().setFlags(8, 8);
      Dialog dialog = getDialog();
      dialog.setCanceledOnTouchOutside(true);
      View view = getLayoutInflater().inflate(R.layout.dialog_format_menu, null, false);
      // findChildViewById returns null if the layout has no rv child, and that case becomes an
      // exception naming the missing resource instead of a failure later on.
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, R.id.rv);
      if (recyclerView == null) {
         String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.rv));
         throw new NullPointerException(message);
      }
      // The root view is cast to LinearLayout, so the layout's root element must be one.
      ListContainerBinding binding = new ListContainerBinding((LinearLayout) view, recyclerView);
      getDialog().getWindow().setBackgroundDrawable(new ColorDrawable());
      recyclerView.setItemAnimator(new DefaultItemAnimator());
      setDialogHeight();
      // With two columns the eleven items fill six rows, and the last row holds a single item.
      RecyclerView.LayoutManager manager = new GridLayoutManager(getContext(), 2);
      recyclerView.setLayoutManager(manager);
      // Ids are not in display order because id 6 comes last, so a click reports itemId and not
      // the grid position; for example position 6, the seventh cell, carries id 7, and position 10
      // carries id 6.
      List items = kotlin.collections.CollectionsKt.listOf((Object[])(new app.chat.FormatMenuDialog.FormatItem[]{
         new app.chat.FormatMenuDialog.FormatItem(0, this.getString(R.string.format0)),
         new app.chat.FormatMenuDialog.FormatItem(1, this.getString(R.string.format1)),
         new app.chat.FormatMenuDialog.FormatItem(2, this.getString(R.string.format2)),
         new app.chat.FormatMenuDialog.FormatItem(3, this.getString(R.string.format3)),
         new app.chat.FormatMenuDialog.FormatItem(4, this.getString(R.string.format4)),
         new app.chat.FormatMenuDialog.FormatItem(5, this.getString(R.string.format5)),
         new app.chat.FormatMenuDialog.FormatItem(7, this.getString(R.string.format7)),
         new app.chat.FormatMenuDialog.FormatItem(8, this.getString(R.string.format8)),
         new app.chat.FormatMenuDialog.FormatItem(9, this.getString(R.string.format9)),
         new app.chat.FormatMenuDialog.FormatItem(10, this.getString(R.string.format10)),
         new app.chat.FormatMenuDialog.FormatItem(6, this.getString(R.string.format6))
      }));
      // The handler gets this dialog so it can reach listener and call dismiss.
      RecyclerView.Adapter adapter = new FormatMenuDialog.FormatMenuAdapter(items, this.darkMode, new FormatSelectHandler(this));
      recyclerView.setAdapter(adapter);
      return binding;
   }

   /**
    * Binds FormatItem titles into grid rows; items, darkMode and onItemClick are fixed when the
    * adapter is constructed.
    */
   public static final class FormatMenuAdapter extends RecyclerView.Adapter {
      public final List<FormatMenuDialog.FormatItem> items;
      public final boolean darkMode;
      public final Function1<Integer, Unit> onItemClick;

      @Override
      public final int getItemCount() {
         return this.items.size();
      }

      @Override
      public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
         FormatMenuDialog.FormatMenuAdapter.FormatViewHolder h = (FormatMenuDialog.FormatMenuAdapter.FormatViewHolder)holder;
         Intrinsics.checkNotNullParameter(h, "holder");
         FormatMenuDialog.FormatItem item = this.items.get(position);
         h.binding.titleText.setText((CharSequence)item.title);
         // These are ARGB ints: -1 is opaque white for dark mode, and -16777216 is opaque black
         // otherwise.
         int textColor = this.darkMode ? -1 : -16777216;
         h.binding.titleText.setTextColor(textColor);
         // A new click listener is set on every bind, so a recycled row never keeps the listener
         // of an item it showed before; the listener gets this adapter, the value 8 and the
         // current item.
         h.binding.rootLayout.setOnClickListener(new ActionClickListener3(this, 8, item));
      }

      @Override
      public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
         Intrinsics.checkNotNullParameter(parent, "parent");
         LayoutInflater inflater = LayoutInflater.from(parent.getContext());
         // Inflated with attachToRoot false because RecyclerView attaches the row view itself.
         View view = inflater.inflate(R.layout.item_format_menu, parent, false);
         TextView titleView = (TextView) ViewBindings.findChildViewById(view, R.id.tv_title);
         if (titleView == null) {
            String resourceName = view.getResources().getResourceName(R.id.tv_title);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
         }
         TitleBinding binding = new TitleBinding((LinearLayout) view, titleView);
         return new FormatMenuDialog.FormatMenuAdapter.FormatViewHolder(binding);
      }

      public FormatMenuAdapter(List items, boolean darkMode, FormatSelectHandler onItemClick) {
         this.items = items;
         this.darkMode = darkMode;
         this.onItemClick = onItemClick;
      }

      /**
       * Keeps the row binding so onBindViewHolder does not have to look the views up again.
       */
      public final class FormatViewHolder extends RecyclerView.ViewHolder {
         public final TitleBinding binding;

         public FormatViewHolder(TitleBinding binding) {
            super(binding.rootLayout);
            this.binding = binding;
         }
      }
   }

   /**
    * One menu entry: itemId is the value that gets reported, and title is the text that is shown.
    */
   public static final class FormatItem {
      public final int itemId;
      public final String title;

      public FormatItem(int itemId, String title) {
         super();
         this.itemId = itemId;
         this.title = title;
      }

      @Override
      public final String toString() {
         return "FormatItem(id=" + this.itemId + ", title=" + this.title + ')';
      }

      @Override
      public final int hashCode() {
         // Uses the same two fields as equals, so equal items produce equal hashes.
         return Integer.hashCode(this.itemId) * 31 + this.title.hashCode();
      }

      @Override
      public final boolean equals(Object other) {
         if (this == other) {
            return true;
         } else if (!(other instanceof FormatMenuDialog.FormatItem)) {
            return false;
         } else {
            FormatMenuDialog.FormatItem item = (FormatMenuDialog.FormatItem)other;
            if (this.itemId != item.itemId) {
               return false;
            } else {
               // areEqual accepts nulls, so two items with the same id and null titles count as
               // equal.
               return Intrinsics.areEqual(this.title, item.title);
            }
         }
      }
   }
}
