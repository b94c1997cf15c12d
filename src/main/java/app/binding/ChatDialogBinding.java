/*
 * Holds views already found by whoever builds it. The constructor is public and there is no
 * inflate or bind, so nothing here checks the views for null.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of dialog_ai_chat (AiChatDialog). The message list is reached under the names its
 * call sites use: messageList (editor), recycler (send click), recyclerView (reset click). The
 * editor gives sendButton the reset action and optionButton the send action: sendButton is the
 * clear icon (iv_clear), optionButton the send button (btn_ai_send).
 */
public final class ChatDialogBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final View sendButton;
    public final EditText input;
    public final View optionButton;
    public final RecyclerView messageList;
    public final RecyclerView recycler;
    public final RecyclerView recyclerView;
    public final RecyclerView modelList;

    /**
     * Both button fields are typed View, so callers can set click listeners on them but need a
     * cast for Button or ImageView calls.
     */
    public ChatDialogBinding(LinearLayout rootView, Button send, EditText input, ImageView clear,
                             RecyclerView messageList, RecyclerView modelList) {
        this.rootView = rootView;
        this.sendButton = clear;
        this.input = input;
        this.optionButton = send;
        this.messageList = messageList;
        // These are three names for one RecyclerView, so an adapter or layout manager set through
        // any of them is set on all.
        this.recycler = messageList;
        this.recyclerView = messageList;
        this.modelList = modelList;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
