package com.zallalin.now.webai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.appcompat.app.AppCompatActivity;
import app.ai.AiClient;
import app.ai.ProviderFactory;
import app.ai.StreamListener;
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
     * The chat dialog (as the editor opens it) asks with the provider chosen in the settings; the
     * question is streamed to the stand-in and its reply arrives in chunks, then whole.
     */
    @Test
    public void chatQuestionIsAnsweredByStream() throws Exception {
        AppSettings.putString("deepseek_api_key", "sk-test");
        List<AiChatDialog.AiMessage> messages = new ArrayList<>();
        messages.add(new AiChatDialog.AiMessage("我", "What is a mind map?", AiChatDialog.MessageType.USER));
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        AiChatDialog chat = new AiChatDialog(host, 7, "note text", text -> Unit.INSTANCE);
        AiClient client = chat.helper;
        JsonObject body = new JsonObject();
        body.add("messages", AiClient.buildMessages(messages));
        client.applyModelParams(body);
        body.addProperty("stream", Boolean.TRUE);

        Result r = new Result();
        client.postStream(body, r);

        assertTrue(r.done.await(20, TimeUnit.SECONDS));
        assertTrue(r.success);
        assertTrue(r.text, r.text.startsWith("You asked: What is a mind map?"));
        assertTrue(r.text.contains("model deepseek-v4-pro"));
        assertTrue(r.chunks.size() > 1);
        assertEquals(r.text, String.join("", r.chunks));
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

    private static final class Result implements StreamListener {
        final CountDownLatch done = new CountDownLatch(1);
        final List<String> chunks = new ArrayList<>();
        String text;
        boolean success;

        @Override
        public void onChunk(String chunk) {
            chunks.add(chunk);
        }

        @Override
        public void onFinish(String result, boolean ok) {
            text = result;
            success = ok;
            done.countDown();
        }
    }
}
