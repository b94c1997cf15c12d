package com.zallalin.now.webai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import app.adapter.ActionClickListener3;
import app.adapter.ChatMessageAdapter;
import app.chat.AiChatDialog;
import app.chat.AiModelListener;
import app.chat.SendOnEnterListener;
import app.clicks.ClickDispatcher;
import com.zallalin.now.AppStart;
import com.zallalin.now.R;
import com.zallalin.now.modules.main.MainActivity;
import com.zallalin.now.modules.main.settings.AiSettingActivity;
import com.zallalin.now.widget.preference.TextPreference;
import hashing.AppSettings;
import java.util.List;
import kotlin.Unit;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import standin.ChatApiStandIn;

/**
 * The AI providers (app.ai) against the chat-API stand-in on 127.0.0.1, pointed at it by the
 * providers' own URL setting "deepseek_api_url" (the model list by "ai_models_url"), from the
 * program's start. The chat dialog's only opener, the editor's AI action, sits behind the licence
 * check and is offered in no menu of this version: the dialog is built as that action builds it.
 */
@RunWith(RobolectricTestRunner.class)
public class AiChatTest {
    private ChatApiStandIn api;
    private MainActivity main;

    @Before
    public void start() throws Exception {
        api = new ChatApiStandIn("deepseek-v4-pro");
        AppSettings.putString("deepseek_api_url", api.url() + "/chat/completions");
        AppSettings.putBoolean("accept_ysxynew", true);
        AppStart.launch();
        main = (MainActivity) AppStart.next();
    }

    @After
    public void stop() throws Exception {
        AppStart.settle();
        api.stop();
    }

    /** The chat dialog with the list and the listeners the editor's AI action gives it. */
    private AiChatDialog openChat() {
        AiChatDialog chat = new AiChatDialog(main, 7, "note text", text -> Unit.INSTANCE);
        List<AiChatDialog.AiMessage> messages = chat.loadMessages();
        chat.binding.messageList.setLayoutManager(new LinearLayoutManager(main));
        chat.binding.messageList.setAdapter(new ChatMessageAdapter(main, messages, new AiModelListener(chat)));
        chat.binding.sendButton.setOnClickListener(new ActionClickListener3(chat, 7, messages));
        chat.binding.optionButton.setOnClickListener(new ClickDispatcher(1, chat));
        chat.binding.input.setOnEditorActionListener(new SendOnEnterListener(chat));
        chat.dialog.show();
        return chat;
    }

    /** Types the question, taps send and waits for the reply row (the reply ends saved with the list); returns that row's view. */
    private static View ask(AiChatDialog chat, String question) throws Exception {
        View root = chat.binding.getRoot();
        ((EditText) root.findViewById(R.id.et_ai_message)).setText(question);
        root.findViewById(R.id.btn_ai_send).performClick();
        RecyclerView list = chat.binding.messageList;
        List<AiChatDialog.AiMessage> messages = ((ChatMessageAdapter) list.getAdapter()).getList();
        AppStart.await(() -> chat.loadMessages().size() == messages.size());
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(messages.size() - 1).itemView;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** A question typed in the chat dialog comes back from the provider, shows and is kept. */
    @Test
    public void chatQuestionIsAnsweredAndShown() throws Exception {
        AppSettings.putString("deepseek_api_key", "sk-test");
        AiChatDialog chat = openChat();
        String answer = text(ask(chat, "What is a mind map?"), R.id.tv_ai_message_content);

        assertTrue(answer, answer.startsWith("You asked: What is a mind map?"));
        assertTrue(answer.contains("model deepseek-v4-pro"));
        assertEquals(answer, chat.loadMessages().get(1).content);
        assertEquals("", chat.binding.input.getText().toString());
    }

    /** Without a key the API refuses, and the dialog shows the API's own error instead of a reply. */
    @Test
    public void missingKeyIsRefused() throws Exception {
        AppSettings.putString("deepseek_api_key", "");
        String shown = text(ask(openChat(), "Hello?"), R.id.tv_system_message_content);
        assertTrue(shown, shown.startsWith("AI回复失败: "));
        assertTrue(shown, shown.contains("Authentication Fails, no api key given"));
    }

    /**
     * The AI settings (behind the settings screen's hidden AI entry) ask for a key before listing
     * models, keep the key typed, list the provider's models with it and keep the one picked.
     */
    @Test
    public void aiSettingsFetchTheModelListFromTheProvider() throws Exception {
        AppSettings.putString("ai_models_url", api.url() + "/models");
        AiSettingActivity ai = openAiSettings();
        // no key yet: refused before any request, the model name is asked for instead
        AppStart.click(ai, "et_api_model");
        assertEquals("请先设置 API Key", ShadowToast.getTextOfLatestToast());
        AppStart.click(ai, "btn_cancel");
        AppStart.click(ai, "et_api_key");
        ((EditText) AppStart.find(ai, "field")).setText(" sk-test ");
        AppStart.click(ai, "btn_confirm");
        assertEquals("sk-test", AppSettings.getString("deepseek_api_key"));

        AppStart.click(ai, "et_api_model");
        AppStart.await(() -> {
            AppStart.frames(ai);
            return AppStart.dialog() != null && withText(AppStart.dialog().getWindow().getDecorView(), "deepseek-v4-pro") != null;
        });
        View model = AppStart.dialog() == null ? null : withText(AppStart.dialog().getWindow().getDecorView(), "deepseek-v4-pro");
        assertNotNull(model);
        while (!model.hasOnClickListeners()) model = (View) model.getParent();
        model.performClick();
        AppStart.idle();
        assertEquals("deepseek-v4-pro", AppSettings.getString("deepseek_api_model"));
    }

    /**
     * Each prompt card's reset button has its word (a width to tap), and a tap puts the card's
     * stored prompt back to the default the row then shows.
     */
    @Test
    public void resetButtonsPutThePromptsBack() throws Exception {
        String[][] cards = {{"btn_format_reset", "ai_format_content", "format_content_input"},
                {"btn_summary_reset", "ai_summary_content", "summary_content_input"},
                {"btn_creation_reset", "ai_creation_content", "creation_content_input"}};
        for (String[] card : cards) AppSettings.putString(card[1], "my prompt");
        AiSettingActivity ai = openAiSettings();
        for (String[] card : cards) {
            assertTrue(card[0], AppStart.find(ai, card[0]).getWidth() > 0);
            AppStart.click(ai, card[0]);
            assertNotEquals("my prompt", AppSettings.getString(card[1]));
            assertEquals(AppSettings.getString(card[1]), ((TextPreference) AppStart.find(ai, card[2])).getContentt());
        }
    }

    /** A prompt saved from its row's dialog is the text that dialog opens with the next time. */
    @Test
    public void aSavedPromptReopensWithTheSavedText() throws Exception {
        AiSettingActivity ai = openAiSettings();
        for (String row : new String[]{"format_system_input", "format_content_input", "summary_system_input",
                "summary_content_input", "creation_system_input", "creation_content_input"}) {
            AppStart.click(ai, row);
            ((EditText) AppStart.find(ai, "field")).setText("my " + row);
            AppStart.click(ai, "btn_confirm");
            AppStart.click(ai, row);
            assertEquals("my " + row, ((EditText) AppStart.find(ai, "field")).getText().toString());
            AppStart.click(ai, "btn_cancel");
        }
    }

    /** The AI settings as the settings screen's hidden AI entry opens them. */
    private AiSettingActivity openAiSettings() throws Exception {
        AppStart.click(main, "main_menu");
        AppStart.frames(main);
        AppStart.click(main, "drawer_settings");
        AppStart.click(AppStart.next(), "btn_ai");
        return (AiSettingActivity) AppStart.next();
    }

    private static View withText(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = withText(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
