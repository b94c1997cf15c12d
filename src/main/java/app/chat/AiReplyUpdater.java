/*
 * Applies one streamed token of an AI reply to a chat list row and then refreshes that row. A
 * Ref.BooleanRef shared by every updater of the same reply picks the mode. While it is false, the
 * token replaces whatever sits at position and the flag is set. Once it is true, the token is
 * appended to that row's content. Because updaters share the flag, list and index, they must run
 * one at a time and in arrival order for the text to build up correctly.
 */
package app.chat;

import androidx.recyclerview.widget.RecyclerView;

import app.adapter.ChatMessageAdapter;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

import java.util.List;

public final class AiReplyUpdater implements Runnable {
    public final /* synthetic */ Ref.BooleanRef replaced;
    public final /* synthetic */ List messages;
    public final /* synthetic */ int position;
    public final /* synthetic */ String token;
    public final /* synthetic */ ChatMessageAdapter adapter;

    public AiReplyUpdater(Ref.BooleanRef replyState, List list, int i, String str, ChatMessageAdapter chatMessageAdapter) {
        this.replaced = replyState;
        this.messages = list;
        this.position = i;
        this.token = str;
        this.adapter = chatMessageAdapter;
    }

    @Override
    public final void run() {
        Ref.BooleanRef replaced = this.replaced;
        Intrinsics.checkNotNullParameter(replaced, "$replaced");
        List messages = this.messages;
        Intrinsics.checkNotNullParameter(messages, "$messages");
        String token = this.token;
        Intrinsics.checkNotNullParameter(token, "$token");
        RecyclerView.Adapter adapter = this.adapter;
        Intrinsics.checkNotNullParameter(adapter, "$adapter");
        boolean replied = replaced.element;
        int position = this.position;
        // Example: a placeholder sits at index 3 and the tokens "Hel" then "lo" arrive; the first
        // run stores "Hel" as an AI message, and the second reads "Hel" and stores "Hello".
        if (!replied) {
            // First token replaces the placeholder message
            messages.set(position, new AiChatDialog.AiMessage("AI助手", token, AiChatDialog.MessageType.AI));
            replaced.element = true;
        } else {
            // Later tokens are appended to the existing message content
            StringBuilder sb = new StringBuilder();
            Object obj = ((AiChatDialog.AiMessage) messages.get(position)).content;
            sb.append(obj);
            sb.append(token);
            String string = sb.toString();
            // A new AiMessage replaces the old one at the same index, keeping its sender and type;
            // only the content grows.
            messages.set(position, new AiChatDialog.AiMessage(((AiChatDialog.AiMessage) messages.get(position)).sender, string, ((AiChatDialog.AiMessage) messages.get(position)).type));
        }
        adapter.notifyItemChanged(position);
    }
}
