/*
 * Dialog helpers that ask the user for two text values and hand them back through callbacks.
 * showInputDialog reuses the login dialog layout as a generic two-field form, with the first field
 * for the text and the second for a target. insertLink and insertImage open that form with their
 * own titles and defaults. When confirmed, they trim both values and either send them to the
 * ColorListener with an event code or show a "cannot be empty" toast.
 */
package app.chat;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;

import com.zallalin.now.R;

import java.util.ArrayList;

import app.adapter.MultiClickListener;
import app.base.BaseActivity;
import app.binding.LoginDialogBinding;
import callback.Callback2;
import util.ToastUtils;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import kotlin.jvm.internal.Intrinsics;
import app.listener.ColorListener;

public final class InsertDialogKt {
   public static final void showInputDialog(Activity activity, String title, String defaultText, String hint1, String hint2, Callback2 callback) {
      // The account field serves as the first input and the password field as the second.
      LoginDialogBinding binding = LoginDialogBinding.inflate(activity.getLayoutInflater());
      MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(activity);
      builder.setView(binding.root);
      Dialog dialog = builder.create();
      binding.titleText.setText(title);
      binding.accountInput.setText("");
      // Plain text input type, so the second field's content is visible rather than masked.
      binding.passwordInput.setInputType(android.text.InputType.TYPE_CLASS_TEXT);
      // The default text goes into the second field, not the first.
      binding.passwordInput.setText(defaultText);
      binding.accountInput.setHint(hint1);
      binding.passwordInput.setHint(hint2);
      binding.clearAccountButton.setOnClickListener(v -> binding.accountInput.setText(""));
      binding.clearPasswordButton.setOnClickListener(new app.clicks.ClickDispatcher(2, binding));
      String confirmText = activity.getString(R.string.confirm);
      binding.btnConfirm.setText(confirmText);
      // The confirm button's listener receives the caller's callback, the binding and the dialog.
      binding.btnConfirm.setOnClickListener(new MultiClickListener(callback, binding, dialog, 1));
      binding.btnCancel.setOnClickListener(v -> dialog.dismiss());
      binding.accountInput.setFocusable(true);
      binding.accountInput.setFocusableInTouchMode(true);
      // The first field takes focus when the dialog opens.
      binding.accountInput.requestFocus();
      dialog.show();
   }
   
   public static final void insertLink(BaseActivity activity, int type, ColorListener listener) {
      String defaultContent = type != 0 ? (type != 2 ? (type != 1 ? "app->" : "http://") : "tel://") : "tip://";
      String title = "";
      // The title follows the same type mapping, and every other type gets the scheme title.
      switch(type) {
      case 0:
         title = activity.getString(R.string.insert_tip);
         break;
      case 1:
         title = activity.getString(R.string.insert_url);
         break;
      case 2:
         title = activity.getString(R.string.insert_call);
         break;
      default:
         title = activity.getString(R.string.insert_schemc);
      }

      String hint1 = activity.getString(R.string.text_hint);
      Intrinsics.checkNotNullExpressionValue(hint1, "activity.getString(R.string.text_hint)");
      showInputDialog(activity, title, defaultContent, hint1, "http://", new Callback2() {
         @Override
         public final void onResult(Object result) {
            // The result is a list holding the first field's text at index 0 and the second
            // field's text at index 1.
            ArrayList list = (ArrayList) result;
            Intrinsics.checkNotNullParameter(list, "bean");
            Object first = list.get(0);
            Intrinsics.checkNotNullExpressionValue(first, "bean.get(0)");
            String rawText = (String) first;
            // trim characters <= ' ' from both ends
            int textEnd = rawText.length() - 1;
            int textStart = 0;
            boolean textStartFound = false;
            // Trims characters at or below a space from both ends. The first phase moves textStart
            // forward until it finds a non-space and sets the flag. The second phase moves textEnd
            // back. "  ab " gives start 2 and end 3, which is "ab".
            while (textStart <= textEnd) {
               boolean isSpace = Intrinsics.compare(rawText.charAt(!textStartFound ? textStart : textEnd), 32) <= 0;
               if (!textStartFound) {
                  if (!isSpace) {
                     textStartFound = true;
                     continue;
                  }
                  textStart++;
                  continue;
               }
               if (!isSpace) {
                  break;
               }
               textEnd--;
            }
            // An all-blank input pushes textStart past textEnd, so the substring is empty.
            String text = rawText.subSequence(textStart, textEnd + 1).toString();
            Object second = list.get(1);
            Intrinsics.checkNotNullExpressionValue(second, "bean.get(1)");
            String rawLink = (String) second;
            int linkEnd = rawLink.length() - 1;
            int linkStart = 0;
            boolean linkStartFound = false;
            // Same two-phase trim, applied to the link field.
            while (linkStart <= linkEnd) {
               boolean isSpace = Intrinsics.compare(rawLink.charAt(!linkStartFound ? linkStart : linkEnd), 32) <= 0;
               if (!linkStartFound) {
                  if (!isSpace) {
                     linkStartFound = true;
                     continue;
                  }
                  linkStart++;
                  continue;
               }
               if (!isSpace) {
                  break;
               }
               linkEnd--;
            }
            String link = rawLink.subSequence(linkStart, linkEnd + 1).toString();
            // Both values must be non-empty after trimming; otherwise nothing is inserted and a
            // toast is shown.
            if (!TextUtils.isEmpty(text) && !TextUtils.isEmpty(link)) {
               Object[] args = {text, link};
               // Link insertions are sent with event code -31 and the text and link, in that
               // order.
               listener.onEvent(-31, args);
            } else {
               String message = activity.getString(R.string.cannot_null);
               Intrinsics.checkNotNullExpressionValue(message, "activity.getString(R.string.cannot_null)");
               ToastUtils.show(activity, message);
            }
         }
      });
   }
   
   public static final void insertImage(BaseActivity activity, ColorListener listener) {
      String title = activity.getString(R.string.insert_img);
      Intrinsics.checkNotNullExpressionValue(title, "activity.getString(R.string.insert_img)");
      String hint1 = activity.getString(R.string.img_desc);
      Intrinsics.checkNotNullExpressionValue(hint1, "activity.getString(R.string.img_desc)");
      showInputDialog(activity, title, "", hint1, "http://", new Callback2() {
         @Override
         public final void onResult(Object result) {
            ArrayList list = (ArrayList) result;
            Intrinsics.checkNotNullParameter(list, "bean");
            Object first = list.get(0);
            Intrinsics.checkNotNullExpressionValue(first, "bean.get(0)");
            String rawDesc = (String) first;
            // trim characters <= ' ' from both ends
            int descEnd = rawDesc.length() - 1;
            int descStart = 0;
            boolean descStartFound = false;
            // Same two-phase trim as in insertLink, applied to the description.
            while (descStart <= descEnd) {
               boolean isSpace = Intrinsics.compare(rawDesc.charAt(!descStartFound ? descStart : descEnd), 32) <= 0;
               if (!descStartFound) {
                  if (!isSpace) {
                     descStartFound = true;
                     continue;
                  }
                  descStart++;
                  continue;
               }
               if (!isSpace) {
                  break;
               }
               descEnd--;
            }
            String desc = rawDesc.subSequence(descStart, descEnd + 1).toString();
            Object second = list.get(1);
            Intrinsics.checkNotNullExpressionValue(second, "bean.get(1)");
            String rawUrl = (String) second;
            int urlEnd = rawUrl.length() - 1;
            int urlStart = 0;
            boolean urlStartFound = false;
            // Same trim, applied to the URL.
            while (urlStart <= urlEnd) {
               boolean isSpace = Intrinsics.compare(rawUrl.charAt(!urlStartFound ? urlStart : urlEnd), 32) <= 0;
               if (!urlStartFound) {
                  if (!isSpace) {
                     urlStartFound = true;
                     continue;
                  }
                  urlStart++;
                  continue;
               }
               if (!isSpace) {
                  break;
               }
               urlEnd--;
            }
            String url = rawUrl.subSequence(urlStart, urlEnd + 1).toString();
            if (!TextUtils.isEmpty(desc) && !TextUtils.isEmpty(url)) {
               Object[] args = {desc, url};
               // Image insertions use event code -40 and send the description and URL, in that
               // order.
               listener.onEvent(-40, args);
            } else {
               String message = activity.getString(R.string.cannot_null);
               Intrinsics.checkNotNullExpressionValue(message, "activity.getString(R.string.cannot_null)");
               ToastUtils.show(activity, message);
            }
         }
      });
   }
}
