/*
 * Builds a bottom-sheet chat dialog for one chat ID and keeps that chat's message history in app
 * settings as JSON. The constructor inflates the layout, checks that every required child view
 * exists, wraps them in a ChatDialogBinding and sizes the sheet. loadMessages and saveMessages
 * read and write the same per-chat key, so a saved list comes back on the next load. The listeners
 * in this package reach into the shared binding, for example to scroll the message list or trigger
 * a click.
 */
package app.chat;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zallalin.now.R;

import java.util.ArrayList;
import java.util.List;

import app.ai.AiClient;
import app.ai.ProviderFactory;
import app.binding.ChatDialogBinding;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;
import kotlin.jvm.functions.Function1;
import hashing.AppSettings;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import com.google.gson.reflect.TypeToken;
import androidx.viewbinding.ViewBindings;
import views.ViewUtils;

public final class AiChatDialog {
   public final Activity activity;
   public final int chatId;
   public final String noteContent;
   public final Function1<String, Unit> onSend;
   public final BottomSheetDialog dialog;
   public final String draft;
   public final ChatDialogBinding binding;
   public final AiClient helper;
   
   public AiChatDialog(Activity context, int chatId, String noteContent, Function1<String, Unit> onSend) {
      Intrinsics.checkNotNullParameter(context, "context");
      Intrinsics.checkNotNullParameter(noteContent, "noteContent");
      this.activity = context;
      this.chatId = chatId;
      this.draft = "";
      this.noteContent = noteContent;
      this.onSend = onSend;
      this.dialog = new BottomSheetDialog(context);
      // The view is inflated with a null parent, so it gets no layout params from a parent; it is
      // given explicit params further down before it is set as the dialog content.
      View view = context.getLayoutInflater().inflate(R.layout.dialog_ai_chat, null, false);
      // missingId always holds the ID being looked up at that moment. When any lookup returns
      // null, control falls through to the throw below, which names that resource.
      int missingId = R.id.btn_ai_send;
      Button sendButton = (Button)ViewBindings.findChildViewById(view, R.id.btn_ai_send);
      if (sendButton != null) {
         missingId = R.id.et_ai_message;
         EditText messageInput = (EditText)ViewBindings.findChildViewById(view, R.id.et_ai_message);
         if (messageInput != null) {
            missingId = R.id.iv_clear;
            ImageView clearButton = (ImageView)ViewBindings.findChildViewById(view, R.id.iv_clear);
            if (clearButton != null) {
               missingId = R.id.rv_ai_chat;
               RecyclerView chatList = (RecyclerView)ViewBindings.findChildViewById(view, R.id.rv_ai_chat);
               if (chatList != null) {
                  missingId = R.id.rv_ai_menus;
                  RecyclerView menuList = (RecyclerView)ViewBindings.findChildViewById(view, R.id.rv_ai_menus);
                  if (menuList != null) {
                     missingId = R.id.tv_ideatitle;
                     // The title view must exist, but it is not kept in the binding.
                     if ((TextView)ViewBindings.findChildViewById(view, R.id.tv_ideatitle) != null) {
                        LinearLayout root = (LinearLayout)view;
                        this.binding = new ChatDialogBinding(root, sendButton, messageInput, clearButton, chatList, menuList);
                        this.helper = ProviderFactory.createProvider();
                        // A non-cancelable sheet does not close on back press or an outside touch;
                        // only code can dismiss it.
                        this.dialog.setCancelable(false);
                        // Full width, and a height of eight ninths of the screen, using integer
                        // math: a 1800 px screen gives 1800 * 8 / 9 = 1600 px.
                        root.setLayoutParams(new ViewGroup.LayoutParams(-1, ViewUtils.getScreenHeight(context) * 8 / 9));
                        this.dialog.setContentView(root);
                        return;
                     }
                  }
               }
            }
         }
      }

      // Reached only when one of the nested lookups failed.
      String resourceName = view.getResources().getResourceName(missingId);
      String msg = "Missing required view with ID: ";
      throw new NullPointerException(msg.concat(resourceName));
   }
   
   public final List<AiMessage> loadMessages() {
      // Each chat ID has its own key; chat 7 uses "ai_chat_messages_7".
      String key = "ai_chat_messages_" + this.chatId;
      // Creates the settings singleton on first use so the static read below has an instance to
      // work with.
      if (AppSettings.instance == null) {
         AppSettings.instance = new AppSettings();
      }

      Intrinsics.checkNotNull(AppSettings.instance);
      // A missing key yields "[]", which parses to an empty list.
      String json = AppSettings.getString(key, "[]");

      List<AiMessage> messages;
      try {
         Gson gson = new Gson();
         messages = (List<AiMessage>)gson.fromJson(json, TypeToken.getParameterized(ArrayList.class, AiMessage.class).getType());
         // Gson returns null for JSON such as "null", so that case is turned into an empty list.
         if (messages == null) {
            messages = new ArrayList<>();
         }
      } catch (Exception e) {
         e.printStackTrace();
         messages = new ArrayList<>();
      }

      return messages;
   }
   
   public final void saveMessages(List<AiMessage> messages) {
      // Uses the same key scheme as loadMessages.
      String key = "ai_chat_messages_" + this.chatId;
      String json = (new Gson()).toJson(messages);
      if (AppSettings.instance == null) {
         AppSettings.instance = new AppSettings();
      }

      Intrinsics.checkNotNull(AppSettings.instance);
      Intrinsics.checkNotNullExpressionValue(json, "json");
      AppSettings.putString(key, json);
   }
   
   public final void scrollToBottom() {
      ChatDialogBinding chatBinding = this.binding;
      // Does nothing when no adapter is attached or the list is empty.
      RecyclerView.Adapter adapter = chatBinding.messageList.getAdapter();
      if (adapter != null) {
         if (adapter.getItemCount() > 0) {
            // The last index is count minus one; with 5 items it scrolls to position 4.
            chatBinding.messageList.scrollToPosition(adapter.getItemCount() - 1);
         }

      }
   }
   
   /**
    * One chat entry. equals and hashCode compare sender, content and type. The sender is not
    * null-checked in the constructor, but content and type are.
    */
   public static final class AiMessage {
      public final String sender;
      public final String content;
      public final AiChatDialog.MessageType type;
      
      public AiMessage(String sender, String content, AiChatDialog.MessageType type) {
         Intrinsics.checkNotNullParameter(content, "content");
         Intrinsics.checkNotNullParameter(type, "type");
         this.sender = sender;
         this.content = content;
         this.type = type;
      }
      
      @Override
      public final String toString() {
         return "AiMessage(sender=" + this.sender + ", content=" + this.content + ", type=" + this.type + ")";
      }
      
      @Override
      public final int hashCode() {
         int result = this.sender.hashCode();
         result = result * 31 + this.content.hashCode();
         return result * 31 + this.type.hashCode();
      }
      
      @Override
      public final boolean equals(Object other) {
         if (this == other) {
            return true;
         } else if (!(other instanceof AiChatDialog.AiMessage)) {
            return false;
         } else {
            AiChatDialog.AiMessage message = (AiChatDialog.AiMessage)other;
            // areEqual is null-safe, so two null senders count as equal.
            if (!Intrinsics.areEqual(this.sender, message.sender)) {
               return false;
            } else if (!Intrinsics.areEqual(this.content, message.content)) {
               return false;
            } else {
               return this.type == message.type;
            }
         }
      }
   }
   
   /**
    * Tells who produced a message.
    */
   public enum MessageType {
      USER,
      AI,
      SYSTEM
   }
}
