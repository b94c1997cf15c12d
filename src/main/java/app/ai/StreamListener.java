/*
 * Receives each streamed text fragment, then the final text or error.
 */
package app.ai;

public interface StreamListener {
   void onChunk(String chunk);

   void onFinish(String result, boolean success);
}
