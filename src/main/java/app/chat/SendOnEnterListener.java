/*
 * Editor-action listener for the chat dialog that turns a keyboard action into a click on the
 * binding's optionButton.
 */
package app.chat;

import android.view.KeyEvent;
import android.widget.TextView;

import kotlin.jvm.internal.Intrinsics;

public final class SendOnEnterListener implements TextView.OnEditorActionListener {
   public final AiChatDialog owner;
   
   public SendOnEnterListener(AiChatDialog owner) {
      this.owner = owner;
   }
   
   @Override
   public final boolean onEditorAction(TextView tv, int actionId, KeyEvent event) {
      Intrinsics.checkNotNullParameter(this.owner, "this$0");
      boolean handled = false;
      // The action is handled only when a KeyEvent comes with it. Actions with a null event are
      // not consumed and click nothing.
      if (event != null) {
         this.owner.binding.optionButton.performClick();
         handled = true;
      }

      return handled;
   }
}
