/*
 * Static helpers for three note actions. They send text to TtsService to be read aloud, show a
 * date-time dialog whose confirmed time goes to a callback, and build the two menu lists behind a
 * note's ActionSheet. Each method sets up its Intent or UI from the given activity and returns at
 * once. Results arrive later through listener objects from this package.
 */
package app.folder;

import platform.AndroidCompat;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.zallalin.now.R;
import com.zallalin.now.bean.KNoteBean;
import com.zallalin.now.bean.MenuBean;
import com.zallalin.now.widget.TtsService;
import com.zallalin.now.widget.datetimepicker.DateTimePicker;
import com.zallalin.now.widget.datetimepicker.number_picker.NumberPicker;

import app.base.BaseActivity;
import app.common.MarkdownUtils;
import callback.Callback2;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import util.PathUtils;
import androidx.viewbinding.ViewBindings;

import java.util.ArrayList;
import java.util.Calendar;

public final class NoteActionsHelper {
  /**
   * Starts TtsService with the content and title as the tts_text and tts_title extras. Empty
   * content shows the tts_fail toast and starts nothing.
   */
  public static void speakContent(Activity context, String str, String str2) {
    Intrinsics.checkNotNullParameter(context, "context");
    Intrinsics.checkNotNullParameter(str, "content");
    Intrinsics.checkNotNullParameter(str2, "title");
    if (str.length() == 0) {
      Toast.makeText(context, context.getString(R.string.tts_fail), Toast.LENGTH_SHORT).show();
      return;
    }
    TextToSpeech textToSpeech = TtsService.speech;
    if (str.length() == 0) {
      Toast.makeText(context, context.getString(R.string.tts_fail), Toast.LENGTH_SHORT).show();
      return;
    }
    Intent intent = new Intent(context, TtsService.class);
    intent.putExtra("tts_text", str);
    intent.putExtra("tts_title", str2);
    // From Android O the service must be started as a foreground service, so that path uses
    // AndroidCompat; older versions use a plain startService.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      AndroidCompat.startForegroundService(context, intent);
    } else {
      context.startService(intent);
    }
  }

  /**
   * Shows a dialog around a DateTimePicker with confirm and cancel buttons. The time holder starts
   * at the current moment and is shared by reference with DateTimeChangeListener, registered for
   * picker changes, and with TimeConfirmClickListener, which reports time.element on confirm.
   * Confirming without touching the picker therefore reports the moment the dialog was built.
   */
  public static void showDateTimePicker(BaseActivity activity, Callback2 listener) {
    Ref.LongRef time = new Ref.LongRef();
    time.element = System.currentTimeMillis();
    View view = activity.getLayoutInflater().inflate(R.layout.dialog_datetimepicker, null, false);
    DateTimePicker picker = (DateTimePicker) ViewBindings.findChildViewById(view, R.id.picker);
    // The layout is inflated without a parent. If it has no picker child, this fails with the
    // resource name rather than a later null dereference.
    if (picker == null) {
      String resourceName = view.getResources().getResourceName(R.id.picker);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
    // The cast requires the layout's root to be a LinearLayout; any other root type throws
    // ClassCastException.
    LinearLayout layout = (LinearLayout) view;
    MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(activity);
    builder.setBackground(activity.getDrawable(R.drawable.bg_dialog_two));
    MaterialAlertDialogBuilder params = builder;
    params.setView(layout);
    TimeConfirmClickListener confirmListener = new TimeConfirmClickListener(listener, time);
    params.setPositiveButton(activity.getString(R.string.confirm), confirmListener);
    DismissClickListener cancelListener = new DismissClickListener();
    params.setNegativeButton(activity.getString(R.string.cancel), cancelListener);
    Dialog dialog = builder.create();
    picker.setDisplayType(new int[]{0, 1, 2, 3, 4, 5});
    // monthPicker may be null, so the month setup is skipped in that case while the rest of the
    // dialog still works.
    NumberPicker monthPicker = picker.monthPicker;
    if (monthPicker != null) {
      // The month of the starting time (now), which Confirm reports; value is set before the
      // range, so it is within bounds once the range is applied.
      monthPicker.setValue(Calendar.getInstance().get(Calendar.MONTH) + 1);
      monthPicker.setMaxValue(12);
      monthPicker.setMinValue(1);
      monthPicker.setFormatter(new PathUtils());
    }
    picker.setOnDateTimeChangedListener(new DateTimeChangeListener(time));
    // The picker is configured after create() but before show(), so the dialog opens fully set up.
    dialog.show();
  }

  /**
   * Builds two menus for the note and opens an ActionSheet with the note's action, title, edit
   * time and character count. yMenus holds four entries, edit, type, tag and lock, all with id 0,
   * and goes with EditMenuListener. menus holds the remaining actions and goes with
   * NoteMenuListener, which also receives the list itself and the note.
   */
  public static void showNoteMenu(FragmentActivity context, KNoteBean data, Callback2 callback) {
    Intrinsics.checkNotNullParameter(data, "data");
    String title = data.getTitle();
    String content = data.getContent();
    // The character count is computed once, from the action, title and content, before the sheet
    // is built.
    int charCount = MarkdownUtils.MarkdownParser.countCharacters(data.getAction(), title, content);
    ArrayList<MenuBean> yMenus = new ArrayList<>();
    String string = context.getString(R.string.edit);
    Intrinsics.checkNotNullExpressionValue(string, "context.getString(R.string.edit)");
    yMenus.add(new MenuBean(0, R.drawable.edit, string));
    String string2 = context.getString(R.string.type);
    Intrinsics.checkNotNullExpressionValue(string2, "context.getString(R.string.type)");
    yMenus.add(new MenuBean(0, R.drawable.type, string2));
    String string3 = context.getString(R.string.tag);
    Intrinsics.checkNotNullExpressionValue(string3, "context.getString(R.string.tag)");
    yMenus.add(new MenuBean(0, R.drawable.addtag, string3));
    String string4 = context.getString(R.string.lock);
    Intrinsics.checkNotNullExpressionValue(string4, "context.getString(R.string.lock)");
    yMenus.add(new MenuBean(0, R.drawable.lock, string4));
    EditMenuListener editMenuListener = new EditMenuListener(callback);
    ArrayList<MenuBean> menus = new ArrayList<>();
    // The first entry's label toggles: a note already on top gets to_down, any other note gets
    // to_top. Its id stays 0 either way.
    String string5 = context.getString(data.isTop() ? R.string.to_down : R.string.to_top);
    Intrinsics.checkNotNullExpressionValue(string5, "if (data.isTop) context.…etString(R.string.to_top)");
    menus.add(new MenuBean(0, R.drawable.top, string5));
    String string6 = context.getString(R.string.share_note);
    Intrinsics.checkNotNullExpressionValue(string6, "context.getString(R.string.share_note)");
    menus.add(new MenuBean(1, R.drawable.share, string6));
    String string7 = context.getString(R.string.copy_note);
    Intrinsics.checkNotNullExpressionValue(string7, "context.getString(R.string.copy_note)");
    menus.add(new MenuBean(2, R.drawable.copy, string7));
    String string8 = context.getString(R.string.copy_scheme);
    Intrinsics.checkNotNullExpressionValue(string8, "context.getString(R.string.copy_scheme)");
    menus.add(new MenuBean(3, R.drawable.copy, string8));
    // Text-to-speech is offered only for action 0 or 1. Ids stay fixed while positions shift: for
    // action 2 the delete entry, id 5, sits at index 4 instead of 5.
    if (data.getAction() == 0 || data.getAction() == 1) {
      String string9 = context.getString(R.string.tts);
      Intrinsics.checkNotNullExpressionValue(string9, "context.getString(R.string.tts)");
      menus.add(new MenuBean(4, R.drawable.tts, string9));
    }
    String string10 = context.getString(R.string.delete_note);
    Intrinsics.checkNotNullExpressionValue(string10, "context.getString(R.string.delete_note)");
    menus.add(new MenuBean(5, R.drawable.delete, string10));
    NoteMenuListener menuListener = new NoteMenuListener(menus, callback, context, data);
    int action = data.getAction();
    long editTime = data.getEditTime();
    new ActionSheet(context, action, title, editTime, charCount, yMenus, editMenuListener, menus, menuListener).show();
  }
}
