/*
 * Connects the AI stream listener to the chat screen by moving every callback onto the owner
 * activity's UI thread. Each chunk becomes an AiReplyUpdater and the finish event becomes a
 * ReplaceMessageTask. All of them are built from the same flag, list, index and adapter, so the
 * incremental text and the final result land on one row.
 */
package app.chat;

import java.util.List;

import app.adapter.ChatMessageAdapter;
import app.ai.StreamListener;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

public final class AiStreamCallback implements StreamListener {
    public final /* synthetic */ AiChatDialog owner;
    public final /* synthetic */ Ref.BooleanRef replacedHolder;
    public final /* synthetic */ List<AiChatDialog.AiMessage> messages;
    public final /* synthetic */ int position;
    public final /* synthetic */ ChatMessageAdapter adapter;

    public AiStreamCallback(AiChatDialog dialogInstance, Ref.BooleanRef replyState, List<AiChatDialog.AiMessage> list, int i, ChatMessageAdapter chatMessageAdapter) {
        this.owner = dialogInstance;
        this.replacedHolder = replyState;
        this.messages = list;
        this.position = i;
        this.adapter = chatMessageAdapter;
    }

    @Override
    public final void onFinish(String str, boolean z) {
        Intrinsics.checkNotNullParameter(str, "fullContent");
        // The full content and z are passed on together with the shared flag and list, so the
        // final task works on the row that the chunks were filling.
        this.owner.activity.runOnUiThread(new ReplaceMessageTask(z, this.messages, this.position, str, this.adapter, this.replacedHolder, this.owner));
    }

    @Override
    public final void onChunk(String str) {
        Intrinsics.checkNotNullParameter(str, "token");
        this.owner.activity.runOnUiThread(new AiReplyUpdater(this.replacedHolder, this.messages, this.position, str, this.adapter));
    }
}
