/*
 * Replaces the chat entry at index once an AI request finishes, then saves the whole list through
 * AiChatDialog.saveMessages. On success the entry becomes an AI message that carries the content.
 * On failure it becomes a system message, with the content appended to a failure prefix, unless
 * the shared replaced flag is already set.
 */
package app.chat;

import androidx.recyclerview.widget.RecyclerView;

import app.adapter.ChatMessageAdapter;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

import java.util.List;

public final class ReplaceMessageTask implements Runnable {
    public final boolean success;
    public final List messages;
    public final int index;
    public final String content;
    public final ChatMessageAdapter adapter;
    /**
     * A shared flag: when it is true, a failure leaves the existing entry as it is.
     */
    public final Ref.BooleanRef replaced;
    public final AiChatDialog owner;

    public ReplaceMessageTask(boolean success, List messages, int index, String content, ChatMessageAdapter adapter, Ref.BooleanRef replaced, AiChatDialog owner) {
        this.success = success;
        this.messages = messages;
        this.index = index;
        this.content = content;
        this.adapter = adapter;
        this.replaced = replaced;
        this.owner = owner;
    }

    @Override
    public final void run() {
        AiChatDialog.AiMessage msg;
        List listMessages = messages;
        Intrinsics.checkNotNullParameter(listMessages, "$messages");
        String stringContent = content;
        Intrinsics.checkNotNullParameter(stringContent, "$fullContent");
        RecyclerView.Adapter adapterLocal = adapter;
        Intrinsics.checkNotNullParameter(adapterLocal, "$adapter");
        Ref.BooleanRef replyStatus = replaced;
        Intrinsics.checkNotNullParameter(replyStatus, "$replaced");
        AiChatDialog ownerLocal = owner;
        Intrinsics.checkNotNullParameter(ownerLocal, "this$0");
        if (success) {
            msg = new AiChatDialog.AiMessage("AI助手", stringContent, AiChatDialog.MessageType.AI);
            // index must lie within the list or set throws, and notifyItemChanged redraws only
            // that one row.
            listMessages.set(index, msg);
            adapterLocal.notifyItemChanged(index);
        } else if (!replyStatus.element) {
            msg = new AiChatDialog.AiMessage("系统", "AI回复失败: " + stringContent, AiChatDialog.MessageType.SYSTEM);
            listMessages.set(index, msg);
            adapterLocal.notifyItemChanged(index);
        }
        // Saving happens in every branch, including a failure that changed nothing.
        ownerLocal.saveMessages(listMessages);
    }
}
