package app.ai;

import I1II.lIiu4e28I_2;
import I1II.lIu4e28lii_2;

import Ii11u4e28I1u4e28.Lil_2;
import Ii11u4e28I1u4e28.iIi1_2;

import app.chat.AiStreamCallback;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Runs one streaming chat request on the calling thread and reports through the listener; onFinish
 * is called once on every path shown, with success true only when some content arrived.
 */
public final class StreamRequestTask implements Runnable {
   public final AiClient client;
   public final Request request;
   public final StreamListener listener;

   @Override
   public final void run() {
      Response response;
      try {
         response = this.client.httpClient.newCall(this.request).execute();
      } catch (Exception e) {
         String message = e.getMessage();
         // A transport failure before any response exists ends here; the response was never
         // opened, so there is nothing to close.
         listener.onFinish(message == null ? "流式请求失败" : message, false);
         return;
      }

      try {
         try {
            ResponseBody body = response.body();
            if (response.isSuccessful() && body != null) {
               StringBuilder fullContent = new StringBuilder();
               SysaTix.lu4e28Li1LL source = body.source();
               try {
                  // Event stream: payload lines start with "data: ", "[DONE]" ends the stream
                  while (!source.lI丨lii()) {
                     String line = source.丨lL();
                     if (line == null) {
                        break;
                     }
                     // Lines without the "data: " prefix, such as blank separators or comments,
                     // are skipped rather than ending the stream.
                     if (!Lil_2.丨i1丨1i(line, "data: ", false)) {
                        continue;
                     }
                     // Six is the length of "data: "; the rest is trimmed before comparing with
                     // the end marker.
                     String data = iIi1_2.li(line.substring(6)).toString();
                     if (data.equals("[DONE]")) {
                        break;
                     }
                     try {
                        // Only choices[0].delta.content is read; a chunk with no choices, no delta
                        // or no content yields null and is ignored.
                        lIiu4e28I_2 choices = ((lIu4e28lii_2) this.client.gson.I1I(lIu4e28lii_2.class, data)).iIi1("choices");
                        I1II.Lil_2 firstChoice;
                        lIu4e28lii_2 delta;
                        I1II.Lil_2 contentElement;
                        String content;
                        if (choices != null
                              && (firstChoice = (I1II.Lil_2) collections.Lil_2.l丨(choices)) != null
                              && (delta = (lIu4e28lii_2) firstChoice.I丨iL().Ilil.get("delta")) != null
                              && (contentElement = delta.lI丨lii("content")) != null) {
                           content = contentElement.lIi丨I();
                        } else {
                           content = null;
                        }

                        // Empty deltas are dropped so listeners never get a zero-length chunk.
                        if (content != null && content.length() != 0) {
                           fullContent.append(content);
                           listener.onChunk(content);
                        }
                     } catch (Exception e) {
                        // a chunk that cannot be parsed is skipped
                     }
                  }
               } catch (Throwable e) {
                  // The source is closed with the original error attached, then the error is
                  // rethrown to the outer handlers.
                  IIu4e28u4e281LL.ILil_2.丨il(source, e);
                  throw e;
               }

               IIu4e28u4e281LL.ILil_2.丨il(source, null);
               // A stream that ends with no text is reported as a failure even though HTTP
               // succeeded.
               if (fullContent.length() == 0) {
                  listener.onFinish("AI 返回内容为空", false);
               } else {
                  String result = fullContent.toString();
                  listener.onFinish(result, true);
               }
            } else {
               String message;
               // On a non-success status the raw body text becomes the error message; the status
               // code is used only when there is no body.
               if (body == null || (message = body.string()) == null) {
                  message = "响应为空 (HTTP " + response.code() + ')';
               }

               listener.onFinish(message, false);
            }
         } catch (Throwable e) {
            IIu4e28u4e281LL.ILil_2.丨il(response, e);
            throw e;
         }

         // The response is closed only after onFinish, so the listener runs while the connection
         // is still held.
         IIu4e28u4e281LL.ILil_2.丨il(response, null);
      } catch (Exception e) {
         String message = e.getMessage();
         listener.onFinish(message == null ? "流式请求失败" : message, false);
      }
   }

   public StreamRequestTask(AiClient client, Request request, AiStreamCallback listener) {
      this.client = client;
      this.request = request;
      this.listener = listener;
   }
}
