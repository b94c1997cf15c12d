package com.zallalin.now.webai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import androidx.appcompat.app.AppCompatActivity;
import app.ai.AiClient;
import app.adapter.ChatMessageAdapter;
import app.ai.ProviderFactory;
import app.chat.AiModelListener;
import app.chat.AiStreamCallback;
import android.os.Looper;
import android.widget.TextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import com.zallalin.now.R;
import kotlin.jvm.internal.Ref;
import app.chat.AiChatDialog;
import com.google.gson.JsonObject;
import hashing.AppSettings;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import kotlin.Unit;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import standin.ChatApiStandIn;

/**
 * The AI providers (app.ai) against the chat-API stand-in on 127.0.0.1, pointed at it by the
 * providers' own URL setting "deepseek_api_url".
 */
@RunWith(RobolectricTestRunner.class)
public class AiChatTest {
    private ChatApiStandIn api;

    @Before
    public void pointProvidersAtStandIn() throws Exception {
        api = new ChatApiStandIn("deepseek-v4-pro");
        AppSettings.putString("deepseek_api_url", api.url() + "/chat/completions");
    }

    @After
    public void stop() {
        api.stop();
    }

    /**
     * A question in the chat dialog (as the editor opens it) goes out with the provider chosen in
     * the settings; the stand-in's streamed reply replaces the "thinking" row, shows in the list
     * and is kept in the dialog's history.
     */
    @Test
    public void chatQuestionIsAnsweredAndShown() throws Exception {
        AppSettings.putString("deepseek_api_key", "sk-test");
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        AiChatDialog chat = new AiChatDialog(host, 7, "note text", text -> Unit.INSTANCE);
        List<AiChatDialog.AiMessage> messages = chat.loadMessages();
        ChatMessageAdapter adapter = new ChatMessageAdapter(host, messages, new AiModelListener(chat));
        chat.binding.messageList.setLayoutManager(new LinearLayoutManager(host));
        chat.binding.messageList.setAdapter(adapter);
        chat.dialog.show();

        // what the send button does with the typed question
        messages.add(new AiChatDialog.AiMessage("我", "What is a mind map?", AiChatDialog.MessageType.USER));
        chat.saveMessages(messages);
        int reply = messages.size();
        messages.add(new AiChatDialog.AiMessage("系统", "正在思考...", AiChatDialog.MessageType.SYSTEM));
        JsonObject body = new JsonObject();
        body.add("messages", AiClient.buildMessages(messages));
        chat.helper.applyModelParams(body);
        body.addProperty("stream", Boolean.TRUE);
        chat.helper.postStream(body, new AiStreamCallback(chat, new Ref.BooleanRef(), messages, reply, adapter));

        for (int i = 0; i < 200 && chat.loadMessages().size() < 2; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        String answer = messages.get(reply).content;
        assertEquals(AiChatDialog.MessageType.AI, messages.get(reply).type);
        assertTrue(answer, answer.startsWith("You asked: What is a mind map?"));
        assertTrue(answer.contains("model deepseek-v4-pro"));
        assertEquals(answer, chat.loadMessages().get(1).content);
        chat.binding.messageList.measure(0, 0);
        chat.binding.messageList.layout(0, 0, 1080, 1920);
        TextView shown = chat.binding.messageList.findViewHolderForAdapterPosition(reply).itemView
                .findViewById(R.id.tv_ai_message_content);
        assertEquals(answer, shown.getText().toString());
    }

    /** Without a key the API refuses, and the client reports the API's own error, not a reply. */
    @Test
    public void missingKeyIsRefused() throws Exception {
        AppSettings.putString("deepseek_api_key", "");
        CountDownLatch done = new CountDownLatch(1);
        String[] reply = new String[1];
        boolean[] ok = {true};
        ProviderFactory.createProvider().sendChat(2, "Txt", "some note", (msg, success) -> {
            reply[0] = msg;
            ok[0] = success;
            done.countDown();
        });

        assertTrue(done.await(20, TimeUnit.SECONDS));
        assertFalse(ok[0]);
        assertEquals("[authentication_error] Authentication Fails, no api key given", reply[0]);
    }
}
