/*
 * Stand-in for the OpenAI-style chat APIs the AI providers call (app.ai.ProviderFactory: DeepSeek,
 * Moonshot, GLM, SiliconFlow, Mimo, custom URL). It replaces those outside services on this
 * machine only: point the setting "deepseek_api_url" (the providers' shared base address) at
 * url() + "/chat/completions". It answers POST .../chat/completions (plain JSON, or an event
 * stream when the body says "stream": true) and GET .../models, refusing a request without a
 * Bearer key the way those APIs do (HTTP 401 with an "error" object). The reply is computed from
 * the request: it reports the last user message and how many messages and which model it got.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import standins.LocalServer;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashSet;
import java.util.Set;

public final class ChatApiStandIn extends LocalServer<ChatApiStandIn> {
    /** Models listed by GET /models; a model named in a chat request is added. */
    private final Set<String> models = new LinkedHashSet<>();

    public ChatApiStandIn(String... models) throws IOException {
        for (String m : models) this.models.add(m);
        start();
    }

    @Override
    protected void handle(HttpExchange ex) throws IOException {
        try {
            String auth = ex.getRequestHeaders().getFirst("Authorization");
            // Any non-blank Bearer key is accepted here, while the real APIs also check that the
            // key belongs to an account and answer 401 for one they don't know.
            if (auth == null || !auth.startsWith("Bearer ") || auth.substring(7).trim().isEmpty()) {
                send(ex, 401, "application/json", error("Authentication Fails, no api key given", "authentication_error"));
                return;
            }
            String path = ex.getRequestURI().getPath();
            if ("GET".equals(ex.getRequestMethod()) && path.endsWith("/models")) {
                JsonArray data = new JsonArray();
                synchronized (models) {
                    for (String m : models) {
                        JsonObject o = new JsonObject();
                        o.addProperty("id", m);
                        o.addProperty("object", "model");
                        data.add(o);
                    }
                }
                JsonObject list = new JsonObject();
                list.addProperty("object", "list");
                list.add("data", data);
                send(ex, 200, "application/json", list.toString());
            } else if ("POST".equals(ex.getRequestMethod()) && path.endsWith("/chat/completions")) {
                chat(ex);
            } else {
                send(ex, 404, "application/json", error("Unknown path " + path, "invalid_request_error"));
            }
        } finally {
            ex.close();
        }
    }

    private void chat(HttpExchange ex) throws IOException {
        JsonObject req;
        try {
            req = JsonParser.parseString(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (RuntimeException e) {
            send(ex, 400, "application/json", error("Invalid JSON body", "invalid_request_error"));
            return;
        }
        JsonElement messages = req.get("messages");
        if (messages == null || !messages.isJsonArray() || messages.getAsJsonArray().size() == 0) {
            send(ex, 400, "application/json", error("messages must be a non-empty array", "invalid_request_error"));
            return;
        }
        String model = req.has("model") && !req.get("model").isJsonNull() ? req.get("model").getAsString() : "";
        // Any model named in a request is served and from then on listed by GET /models, whereas
        // the real APIs answer an error for a model they don't offer.
        if (!model.isEmpty()) synchronized (models) { models.add(model); }
        String lastUser = "";
        for (JsonElement m : messages.getAsJsonArray()) {
            JsonObject o = m.getAsJsonObject();
            if ("user".equals(o.get("role").getAsString())) lastUser = o.get("content").getAsString();
        }
        String reply = "You asked: " + lastUser + " (" + messages.getAsJsonArray().size() + " messages, model " + model + ")";
        boolean stream = req.has("stream") && req.get("stream").getAsBoolean();
        if (!stream) {
            JsonObject msg = new JsonObject();
            msg.addProperty("role", "assistant");
            msg.addProperty("content", reply);
            send(ex, 200, "application/json", completion("chat.completion", "message", msg).toString());
            return;
        }
        // The whole event stream is built first and sent as one body; the real APIs send each
        // chunk while the reply is being generated.
        StringBuilder sse = new StringBuilder();
        // one event per word, the way the real APIs hand out tokens
        for (String piece : reply.split("(?<= )")) {
            JsonObject delta = new JsonObject();
            delta.addProperty("content", piece);
            sse.append("data: ").append(completion("chat.completion.chunk", "delta", delta)).append("\n\n");
        }
        sse.append("data: [DONE]\n\n");
        send(ex, 200, "text/event-stream", sse.toString());
    }

    /**
     * Only object and choices are filled in, whereas real replies also carry id, created, model,
     * usage and a finish_reason in each choice.
     */
    private static JsonObject completion(String object, String field, JsonObject content) {
        JsonObject choice = new JsonObject();
        choice.addProperty("index", 0);
        choice.add(field, content);
        JsonArray choices = new JsonArray();
        choices.add(choice);
        JsonObject o = new JsonObject();
        o.addProperty("object", object);
        o.add("choices", choices);
        return o;
    }

    private static String error(String message, String type) {
        JsonObject err = new JsonObject();
        err.addProperty("message", message);
        err.addProperty("type", type);
        JsonObject o = new JsonObject();
        o.add("error", err);
        return o.toString();
    }

    private static void send(HttpExchange ex, int code, String type, String body) throws IOException {
        send(ex, code, type + "; charset=utf-8", body.getBytes(StandardCharsets.UTF_8));
    }
}
