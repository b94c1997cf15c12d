/*
 * Acts on an integer choice made for one chat message, using the ChatMessageAdapter's context and
 * listener; any value other than 0 or 1 is ignored.
 */
package app.adapter;

import app.chat.AiChatDialog;

import kotlin.jvm.internal.Intrinsics;
import hashing.MessageDialog;
import callback.Callback2;
import app.util.ClipboardUtilsKt;

import android.content.Context;

import com.zallalin.now.R;

public final class CopyActionCallback implements Callback2 {
    public final ChatMessageAdapter adapter;
    public final AiChatDialog.AiMessage item;

    public CopyActionCallback(ChatMessageAdapter chatMessageAdapter, AiChatDialog.AiMessage aiMessage) {
        this.adapter = chatMessageAdapter;
        this.item = aiMessage;
    }

    @Override
    public final void onResult(Object obj) {
        // The argument is cast to Number, so any boxed integer type works, but null or a
        // non-numeric object throws before anything else happens.
        int intValue = ((Number) obj).intValue();
        AiChatDialog.AiMessage aiMessage = this.item;
        ChatMessageAdapter chatMessageAdapter = this.adapter;
        // 0 copies the message, 1 hands it to the adapter's action.
        if (intValue != 0) {
            if (intValue == 1) {
                chatMessageAdapter.listener.invoke(aiMessage.content);
            }
        } else {
            ClipboardUtilsKt.copyToClipboard(chatMessageAdapter.context, aiMessage.content);
            Context context = chatMessageAdapter.context;
            // The confirmation text is looked up through the adapter's context, so it follows that
            // context's locale, and it is shown in a MessageDialog only after the copy call
            // returns.
            String string = context.getString(R.string.copy_success);
            Intrinsics.checkNotNullExpressionValue(string, "context.getString(R.string.copy_success)");
            new MessageDialog(context, string).show();
        }
    }
}
