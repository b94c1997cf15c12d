/*
 * Handles the content string produced for an AI chat dialog. It hands the text to the dialog's
 * send callback and then closes the dialog.
 */
package app.chat;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

public final class AiModelListener extends Lambda implements Function1 {
    public final AiChatDialog chatDialog;

    public AiModelListener(AiChatDialog chatDialog) {
        super(1);
        this.chatDialog = chatDialog;
    }

    /**
     * The callback runs before dismiss, so it runs while the dialog is still showing. A null
     * content throws before anything is sent or closed.
     */
    @Override
    public final Object invoke(Object obj) {
        String str = (String) obj;
        Intrinsics.checkNotNullParameter(str, "content");
        AiChatDialog aiChatDialog = this.chatDialog;
        aiChatDialog.onSend.invoke(str);
        aiChatDialog.dialog.dismiss();
        return Unit.INSTANCE;
    }
}
