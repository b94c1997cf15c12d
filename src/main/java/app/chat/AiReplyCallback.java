/*
 * Kotlin two-argument lambda that puts an AI model's prompt text into the chat dialog's input
 * field. The first argument is an int mode and the second is an AiModel.
 */
package app.chat;

import android.widget.EditText;

import com.zallalin.now.bean.AiModel;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;
import kotlin.text.StringsKt;

public final class AiReplyCallback extends Lambda implements Function2 {
   public final AiChatDialog chatDialog;
   
   public AiReplyCallback(AiChatDialog chatDialog) {
      super(2);
      this.chatDialog = chatDialog;
   }
   
   @Override
   public final Object invoke(Object p0, Object p1) {
      int isSelect = ((Number)p0).intValue();
      AiModel aiModel = (AiModel)p1;
      Intrinsics.checkNotNullParameter(aiModel, "aiModel");
      // The text is the system prompt followed by the user template, with the note-content
      // placeholder token removed.
      String text = aiModel.getSystem() + StringsKt.replace(aiModel.getUser(), "{笔记内容}", "", false);
      // Mode 0 appends to whatever is already typed; any other value replaces the field.
      if (isSelect == 0) {
         this.chatDialog.binding.input.append(text);
      } else {
         this.chatDialog.binding.input.setText(text);
      }

      EditText input = this.chatDialog.binding.input;
      // Moves the caret to the end of the new text.
      input.setSelection(input.getText().length());
      return Unit.INSTANCE;
   }
}
