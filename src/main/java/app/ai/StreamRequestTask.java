/*
 * Sends one prepared HTTP request through the client's HTTP client and reads the response as a
 * server-sent event stream, forwarding each non-empty content delta to the listener and appending
 * it to a buffer. When the stream ends, the listener gets the whole text as a success, or a
 * failure message if nothing arrived, the status was not successful or an exception was thrown.
 */
package app.ai;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import kotlin.collections.CollectionsKt;

import kotlin.text.StringsKt;


import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public final class StreamRequestTask implements Runnable {
   public final AiClient client;
   public final Request request;
   public final StreamListener listener;

   @Override
   public final void run() {
      Response response;
      try {
         // A failure to execute the call reports the exception message, or a fixed fallback text
         // when the message is null, and returns before any reading.
         response = this.client.httpClient.newCall(this.request).execute();
      } catch (Exception e) {
         String message = e.getMessage();
         listener.onFinish(message == null ? "流式请求失败" : message, false);
         return;
      }

      try {
         try {
            ResponseBody body = response.body();
            // A successful status with a null body falls to the error branch below.
            if (response.isSuccessful() && body != null) {
               StringBuilder fullContent = new StringBuilder();
               okio.BufferedSource source = body.source();
               try {
                  // Event stream: payload lines start with "data: ", "[DONE]" ends the stream
                  while (!source.exhausted()) {
                     String line = source.readUtf8Line();
                     if (line == null) {
                        break;
                     }
                     if (!StringsKt.startsWith(line, "data: ", false)) {
                        continue;
                     }
                     // substring(6) drops the six-character "data: " prefix, so "data: {...}"
                     // yields "{...}" after trimming.
                     String data = StringsKt.trim((CharSequence) line.substring(6)).toString();
                     if (data.equals("[DONE]")) {
                        break;
                     }
                     try {
                        JsonArray choices = ((JsonObject) this.client.gson.fromJson(data, JsonObject.class)).getAsJsonArray("choices");
                        JsonElement firstChoice;
                        JsonObject delta;
                        JsonElement contentElement;
                        String content;
                        // Takes choices[0].delta.content; a missing level at any step gives null,
                        // while a non-object choice, a non-object delta or a JSON null content
                        // throws and the chunk is skipped by the catch below.
                        if (choices != null
                              && (firstChoice = (JsonElement) CollectionsKt.firstOrNull(choices)) != null
                              && (delta = (JsonObject) firstChoice.getAsJsonObject().get("delta")) != null
                              && (contentElement = delta.get("content")) != null) {
                           content = contentElement.getAsString();
                        } else {
                           content = null;
                        }

                        if (content != null && content.length() != 0) {
                           fullContent.append(content);
                           listener.onChunk(content);
                        }
                     } catch (Exception e) {
                        // a chunk that cannot be parsed is skipped
                     }
                  }
               } catch (Throwable e) {
                  kotlin.io.CloseableKt.closeFinally(source, e);
                  throw e;
               }

               kotlin.io.CloseableKt.closeFinally(source, null);
               // An empty buffer means no content arrived, so even a cleanly ended stream is
               // reported as a failure.
               if (fullContent.length() == 0) {
                  listener.onFinish("AI 返回内容为空", false);
               } else {
                  String result = fullContent.toString();
                  listener.onFinish(result, true);
               }
            } else {
               String message;
               // The error body text becomes the message; a missing body falls back to a message
               // with the status code, e.g. "(HTTP 500)".
               if (body == null || (message = body.string()) == null) {
                  message = "响应为空 (HTTP " + response.code() + ')';
               }

               listener.onFinish(message, false);
            }
         } catch (Throwable e) {
            kotlin.io.CloseableKt.closeFinally(response, e);
            throw e;
         }

         // The response is closed after the listener call; an exception while closing lands in the
         // catch below.
         kotlin.io.CloseableKt.closeFinally(response, null);
      } catch (Exception e) {
         String message = e.getMessage();
         listener.onFinish(message == null ? "流式请求失败" : message, false);
      }
   }

   public StreamRequestTask(AiClient client, Request request, StreamListener listener) {
      this.client = client;
      this.request = request;
      this.listener = listener;
   }
}
