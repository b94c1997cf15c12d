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
 * call sites use: messageList (editor), recycler (send click), recyclerView (reset click).
 */
public final class ChatDialogBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final Button sendButton;
    public final EditText input;
    public final ImageView optionButton;
    public final RecyclerView messageList;
    public final RecyclerView recycler;
    public final RecyclerView recyclerView;
    public final RecyclerView modelList;

    public ChatDialogBinding(LinearLayout rootView, Button sendButton, EditText input, ImageView optionButton,
                             RecyclerView messageList, RecyclerView modelList) {
        this.rootView = rootView;
        this.sendButton = sendButton;
        this.input = input;
        this.optionButton = optionButton;
        this.messageList = messageList;
        this.recycler = messageList;
        this.recyclerView = messageList;
        this.modelList = modelList;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
