/*
 * Shows a chat conversation as a list, drawing each AiChatDialog.AiMessage in one of three
 * sections of a single item layout, picked by the ordinal of its type. onCreateViewHolder inflates
 * item_ai_message and looks up each required child view in turn, failing with the id of the first
 * one that is missing, then wraps the views in a ListItemBinding. onBindViewHolder first hides all
 * three sections and then shows only the one that matches the message, so a reused row does not
 * keep a section visible from its previous message. BaseListAdapter holds the list itself, passed
 * in through setList.
 */
package app.adapter;

import android.view.LayoutInflater;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;


import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function1;

import app.binding.ListItemBinding;

import app.chat.AiChatDialog;
import app.chat.AiModelListener;

import com.zallalin.now.R;

import kotlin.Unit;

import java.util.ArrayList;
import java.util.List;
import app.dialog.DialogUtils;
import com.zallalin.now.bean.MenuBean;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

public final class ChatMessageAdapter
extends BaseListAdapter {
   /**
    * Set once, from the AiModelListener given to the constructor.
    */
   public final Function1<String, Unit> listener;
   public final Context context;

   @Override
   public final void onBindViewHolder(BindingViewHolder holder, int position, ViewBinding viewBinding, Object item) {
      ListItemBinding binding = (ListItemBinding)viewBinding;
      AiChatDialog.AiMessage bean = (AiChatDialog.AiMessage)item;
      Intrinsics.checkNotNullParameter(holder, "holder");
      Intrinsics.checkNotNullParameter(binding, "binding");
      Intrinsics.checkNotNullParameter(bean, "bean");
      // 8 is View.GONE. All three sections are cleared first because holders are reused, which
      // leaves the switch below as the only thing deciding what shows.
      binding.rightSection.setVisibility(8);
      binding.leftSection.setVisibility(8);
      binding.centerSection.setVisibility(8);
      // Branches on the raw enum ordinal, not on the WhenMappings table, so the cases follow the
      // declaration order of MessageType; an ordinal above 2 leaves every section hidden.
      switch (bean.type.ordinal()) {
         case 0: {
            // 0 is View.VISIBLE.
            binding.rightSection.setVisibility(0);
            binding.trailingText.setText(bean.content);
            // Selectable text lets the user select and copy the message content.
            binding.trailingText.setTextIsSelectable(true);
            break;
         }
         case 1: {
            binding.leftSection.setVisibility(0);
            binding.primaryText.setText(bean.content);
            binding.primaryText.setTextIsSelectable(true);
            // Only this section wires the thumbnail; its listener gets this adapter, the code 0
            // and the message.
            binding.thumbnail.setOnClickListener(new ActionClickListener3(this, 0, bean));
            break;
         }
         case 2: {
            binding.centerSection.setVisibility(0);
            // Unlike the other two sections, this text is not made selectable.
            binding.secondaryText.setText(bean.content);
            break;
         }
         default: {
            break;
         }
      }
   }

   @Override
   public final BindingViewHolder<ListItemBinding> onCreateViewHolder(ViewGroup parent, int viewType) {
      Intrinsics.checkNotNullParameter(parent, "parent");
      View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_ai_message, parent, false);
      // id of the child view currently being looked up, reported if it is missing
      int missingId = R.id.iv_more_ai_message;
      ImageView moreButton = (ImageView)ViewBindings.findChildViewById(view, R.id.iv_more_ai_message);
      if (moreButton != null) {
         missingId = R.id.layout_ai_message;
         LinearLayout aiLayout = (LinearLayout)ViewBindings.findChildViewById(view, R.id.layout_ai_message);
         if (aiLayout != null) {
            missingId = R.id.layout_message_container;
            // The message container and tv_timestamp must exist in the layout, but neither is
            // passed into the binding.
            if ((RelativeLayout)ViewBindings.findChildViewById(view, R.id.layout_message_container) != null) {
               missingId = R.id.layout_system_message;
               LinearLayout systemLayout = (LinearLayout)ViewBindings.findChildViewById(view, R.id.layout_system_message);
               if (systemLayout != null) {
                  missingId = R.id.layout_user_message;
                  LinearLayout userLayout = (LinearLayout)ViewBindings.findChildViewById(view, R.id.layout_user_message);
                  if (userLayout != null) {
                     missingId = R.id.tv_ai_message_content;
                     TextView aiText = (TextView)ViewBindings.findChildViewById(view, R.id.tv_ai_message_content);
                     if (aiText != null) {
                        missingId = R.id.tv_system_message_content;
                        TextView systemText = (TextView)ViewBindings.findChildViewById(view, R.id.tv_system_message_content);
                        if (systemText != null) {
                           missingId = R.id.tv_timestamp;
                           if ((TextView)ViewBindings.findChildViewById(view, R.id.tv_timestamp) != null) {
                              missingId = R.id.tv_user_message_content;
                              TextView userText = (TextView)ViewBindings.findChildViewById(view, R.id.tv_user_message_content);
                              if (userText != null) {
                                 // The inflated root itself must be a LinearLayout, or this cast
                                 // throws ClassCastException.
                                 LinearLayout root = (LinearLayout)view;
                                 ListItemBinding listItemBinding = new ListItemBinding(root, moreButton, aiLayout, systemLayout, userLayout, aiText, systemText, userText);
                                 return new BindingViewHolder<ListItemBinding>(listItemBinding);
                              }
                           }
                        }
                     }
                  }
               }
            }
         }
      }
      // Reached only when a lookup returned null, with missingId holding that view's id; for
      // example, if tv_ai_message_content is absent, the message ends with that view's resource
      // name.
      String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
      throw new NullPointerException(message);
   }

   /**
    * Requires a non-null Activity; the list is handed to BaseListAdapter through setList after
    * both fields are set.
    */
   public ChatMessageAdapter(Activity context, List<AiChatDialog.AiMessage> list, AiModelListener listener) {
      Intrinsics.checkNotNullParameter(context, "context");
      this.listener = listener;
      this.context = context;
      this.setList(list);
   }

   /**
    * Lookup table from MessageType ordinal to a 1-based index (USER 1, AI 2, SYSTEM 3), filled
    * once when the class is loaded.
    */
   public static final class WhenMappings {
      public static final int[] $SwitchMap$app$chat$AiChatDialog$MessageType;

      static {
         // Sized by the number of enum constants present at runtime; slots for constants not
         // listed below stay 0.
         int[] mapping = new int[AiChatDialog.MessageType.values().length];
         // Each assignment is guarded on its own, so a constant absent at runtime
         // (NoSuchFieldError) skips only its own slot.
         try {
            mapping[AiChatDialog.MessageType.USER.ordinal()] = 1;
         } catch (NoSuchFieldError e) {}
         try {
            mapping[AiChatDialog.MessageType.AI.ordinal()] = 2;
         } catch (NoSuchFieldError e) {}
         try {
            mapping[AiChatDialog.MessageType.SYSTEM.ordinal()] = 3;
         } catch (NoSuchFieldError e) {}
         $SwitchMap$app$chat$AiChatDialog$MessageType = mapping;
      }
   }
}
