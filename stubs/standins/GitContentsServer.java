/*
 * Stand-in for the GitHub (and Gitee) repository contents API that image hosting and attachment
 * sync call, for runs and tests on this machine only: a small working server on 127.0.0.1 (JDK
 * HttpServer). PUT /repos/{owner}/{repo}/contents/{path} with {"content": base64, "message"} and
 * "Authorization: token T" stores the file and answers 201 with the content's download_url and
 * html_url; the same path twice answers 422 (no sha given), a wrong token 401. GET of the
 * download_url (/raw/{owner}/{repo}/main/{path}) returns the stored bytes.
 */
package standins;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Map;
import java.util.TreeMap;

public final class GitContentsServer extends LocalServer<GitContentsServer> {
    private final String token;
    private final Map<String, byte[]> files = new TreeMap<>();

    public GitContentsServer(String token) throws IOException {
        this.token = token;
    }

    /** Stored bytes of owner/repo/path, or null. */
    public synchronized byte[] file(String ownerRepoPath) {
        return files.get(ownerRepoPath);
    }

    @Override
    protected synchronized void handle(HttpExchange ex) throws IOException {
        String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        String path = ex.getRequestURI().getPath();
        if (ex.getRequestMethod().equals("GET") && path.startsWith("/raw/")) {
            String[] p = path.substring(5).split("/", 4);
            byte[] data = p.length == 4 ? files.get(p[0] + "/" + p[1] + "/" + p[3]) : null;
            send(ex, data == null ? 404 : 200, data == null ? "{\"message\":\"Not Found\"}".getBytes(StandardCharsets.UTF_8) : data);
            return;
        }
        String[] p = path.split("/", 6);
        if (!ex.getRequestMethod().equals("PUT") || p.length < 6 || !p[1].equals("repos") || !p[4].equals("contents")) {
            send(ex, 404, "{\"message\":\"Not Found\"}".getBytes(StandardCharsets.UTF_8));
            return;
        }
        // Only the "token T" form of the header is accepted, while GitHub also takes "Bearer T".
        if (!("token " + token).equals(ex.getRequestHeaders().getFirst("Authorization"))) {
            send(ex, 401, "{\"message\":\"Bad credentials\"}".getBytes(StandardCharsets.UTF_8));
            return;
        }
        String key = p[2] + "/" + p[3] + "/" + p[5];
        JsonObject request;
        byte[] content;
        try {
            request = JsonParser.parseString(body).getAsJsonObject();
            // The "message" field is never checked, while GitHub answers 422 when it is missing.
            content = Base64.getMimeDecoder().decode(request.get("content").getAsString());
        } catch (RuntimeException e) {
            send(ex, 400, "{\"message\":\"Problems parsing JSON\"}".getBytes(StandardCharsets.UTF_8));
            return;
        }
        // Any sha value lets the overwrite through, while GitHub answers 409 when the sha differs
        // from the stored file's.
        if (files.containsKey(key) && !request.has("sha")) {
            send(ex, 422, "{\"message\":\"Invalid request.\\n\\n\\\"sha\\\" wasn't supplied.\"}".getBytes(StandardCharsets.UTF_8));
            return;
        }
        files.put(key, content);
        JsonObject item = new JsonObject();
        item.addProperty("name", p[5].substring(p[5].lastIndexOf('/') + 1));
        item.addProperty("path", p[5]);
        item.addProperty("size", content.length);
        item.addProperty("download_url", url() + "/raw/" + p[2] + "/" + p[3] + "/main/" + p[5]);
        item.addProperty("html_url", url() + "/" + p[2] + "/" + p[3] + "/blob/main/" + p[5]);
        JsonObject answer = new JsonObject();
        answer.add("content", item);
        // The answer is always 201, while GitHub gives 200 when a file is updated; the content
        // object also lacks GitHub's sha, and there is no commit object.
        send(ex, 201, answer.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int code, byte[] body) throws IOException {
        send(ex, code, "application/json; charset=utf-8", body);
    }
}
