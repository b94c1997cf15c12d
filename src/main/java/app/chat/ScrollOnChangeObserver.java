/*
 * Adapter observer that keeps the chat list scrolled to its newest item whenever the whole data
 * set or a range of items changes.
 */
package app.chat;

import androidx.recyclerview.widget.RecyclerView;

public final class ScrollOnChangeObserver extends RecyclerView.AdapterDataObserver {
   public final AiChatDialog chat;
   
   public ScrollOnChangeObserver(AiChatDialog chat) {
      this.chat = chat;
   }
   
   @Override
   public final void onChanged() {
      this.chat.scrollToBottom();
   }
   
   @Override
   public final void onItemRangeChanged(int positionStart, int itemCount) {
      this.chat.scrollToBottom();
   }
}
