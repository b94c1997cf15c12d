/*
 * Stand-in for the Aliyun Drive (alipan) open API that the Aliyun Drive backup calls, for runs and
 * tests on this machine only: a small working server on 127.0.0.1 (JDK HttpServer) that keeps one
 * drive's folders and files in memory. It answers what the callers send: POST /oauth/access_token,
 * /adrive/v1.0/user/getDriveInfo, /adrive/v1.0/openFile/{create,complete,list,getDownloadUrl,delete}
 * (JSON bodies, "Authorization: Bearer T"), PUT of the part upload_url it hands out, and GET of the
 * download url. A wrong token answers 401, an unknown drive or file 404.
 */
package standins;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public final class AliyunDriveServer extends LocalServer<AliyunDriveServer> {
    public static final String DRIVE_ID = "drive-1";

    private static final class Item {
        String fileId;
        String parentId;
        String name;
        String type;
        String uploadId;
        boolean complete;
        long created;
        Map<Integer, byte[]> parts = new TreeMap<>();
        byte[] content = new byte[0];
    }

    private final String authCode;
    private String token;
    private final Map<String, Item> items = new LinkedHashMap<>();
    private int nextId = 1;

    /** authCode: the code the OAuth page hands back; token: the access token already granted. */
    public AliyunDriveServer(String authCode, String token) throws IOException {
        this.authCode = authCode;
        this.token = token;
    }

    /** Names of the finished files and folders under parentId ("root" for the top). */
    public synchronized List<String> names(String parentId) {
        List<String> names = new ArrayList<>();
        for (Item item : items.values()) {
            if (item.parentId.equals(parentId) && item.complete) {
                names.add(item.name);
            }
        }
        return names;
    }

    public synchronized byte[] content(String parentId, String name) {
        for (Item item : items.values()) {
            if (item.parentId.equals(parentId) && item.name.equals(name) && item.complete) {
                return item.content;
            }
        }
        return null;
    }

    @Override
    protected synchronized void handle(HttpExchange ex) throws IOException {
        byte[] raw = ex.getRequestBody().readAllBytes();
        String path = ex.getRequestURI().getPath();
        try {
            if (path.startsWith("/upload/") && ex.getRequestMethod().equals("PUT")) {
                String[] p = path.split("/");
                Item item = items.get(p[2]);
                if (item == null || item.complete) {
                    send(ex, 404, error("NotFound.UploadId", "upload not found"));
                } else {
                    item.parts.put(Integer.parseInt(p[3]), raw);
                    send(ex, 200, new JsonObject());
                }
                return;
            }
            if (path.startsWith("/download/") && ex.getRequestMethod().equals("GET")) {
                Item item = items.get(path.substring("/download/".length()));
                if (item == null || !item.complete) {
                    send(ex, 404, error("NotFound.File", "file not found"));
                } else {
                    sendBytes(ex, item.content);
                }
                return;
            }
            JsonObject body = raw.length == 0 ? new JsonObject() : JsonParser.parseString(new String(raw, StandardCharsets.UTF_8)).getAsJsonObject();
            if (path.equals("/oauth/access_token")) {
                String code = str(body, "code");
                if (authCode.equals(code) || (token != null && token.equals("r-" + str(body, "refresh_token")))) {
                    token = "t-" + (nextId++);
                    JsonObject answer = new JsonObject();
                    answer.addProperty("token_type", "Bearer");
                    answer.addProperty("access_token", token);
                    answer.addProperty("refresh_token", "r-" + token);
                    answer.addProperty("expires_in", 7200);
                    send(ex, 200, answer);
                } else {
                    send(ex, 400, error("InvalidCode", "code is invalid"));
                }
                return;
            }
            if (!("Bearer " + token).equals(ex.getRequestHeaders().getFirst("Authorization"))) {
                send(ex, 401, error("AccessTokenInvalid", "AccessToken is invalid"));
                return;
            }
            if (path.equals("/adrive/v1.0/user/getDriveInfo")) {
                JsonObject answer = new JsonObject();
                answer.addProperty("user_id", "user-1");
                answer.addProperty("name", "user");
                // The default, resource and backup drives all share one id here, while a real
                // account's resource and backup drives have ids of their own.
                answer.addProperty("default_drive_id", DRIVE_ID);
                answer.addProperty("resource_drive_id", DRIVE_ID);
                answer.addProperty("backup_drive_id", DRIVE_ID);
                send(ex, 200, answer);
                return;
            }
            if (!DRIVE_ID.equals(str(body, "drive_id"))) {
                send(ex, 404, error("NotFound.Drive", "drive not found"));
                return;
            }
            switch (path) {
                case "/adrive/v1.0/openFile/create":
                    create(ex, body);
                    break;
                case "/adrive/v1.0/openFile/complete": {
                    Item item = items.get(str(body, "file_id"));
                    if (item == null || !String.valueOf(item.uploadId).equals(str(body, "upload_id"))) {
                        send(ex, 404, error("NotFound.UploadId", "upload not found"));
                        break;
                    }
                    ByteArrayOutputStream all = new ByteArrayOutputStream();
                    for (byte[] part : item.parts.values()) {
                        all.write(part);
                    }
                    item.content = all.toByteArray();
                    item.parts.clear();
                    item.complete = true;
                    send(ex, 200, describe(item));
                    break;
                }
                case "/adrive/v1.0/openFile/list": {
                    String parent = str(body, "parent_file_id");
                    int limit = body.has("limit") ? body.get("limit").getAsInt() : 50;
                    int start = body.has("marker") && !body.get("marker").isJsonNull() && !str(body, "marker").isEmpty() ? Integer.parseInt(str(body, "marker")) : 0;
                    List<Item> found = new ArrayList<>();
                    for (Item item : items.values()) {
                        if (item.parentId.equals(parent) && item.complete) {
                            found.add(0, item);
                        }
                    }
                    JsonArray list = new JsonArray();
                    for (int i = start; i < Math.min(found.size(), start + limit); i++) {
                        list.add(describe(found.get(i)));
                    }
                    JsonObject answer = new JsonObject();
                    answer.add("items", list);
                    answer.addProperty("next_marker", start + limit < found.size() ? String.valueOf(start + limit) : "");
                    send(ex, 200, answer);
                    break;
                }
                case "/adrive/v1.0/openFile/getDownloadUrl": {
                    Item item = items.get(str(body, "file_id"));
                    if (item == null || !item.complete) {
                        send(ex, 404, error("NotFound.File", "file not found"));
                        break;
                    }
                    JsonObject answer = new JsonObject();
                    answer.addProperty("url", url() + "/download/" + item.fileId);
                    answer.addProperty("method", "GET");
                    // This address never lapses, unlike real download addresses, which expire
                    // after a short time that the expiration field reports.
                    answer.addProperty("expiration", "2099-01-01T00:00:00.000Z");
                    send(ex, 200, answer);
                    break;
                }
                case "/adrive/v1.0/openFile/delete": {
                    Item item = items.remove(str(body, "file_id"));
                    if (item == null) {
                        send(ex, 404, error("NotFound.File", "file not found"));
                        break;
                    }
                    // Only items directly under the deleted one are removed, while the real API
                    // deletes a folder together with everything below it.
                    items.values().removeIf(child -> child.parentId.equals(item.fileId));
                    JsonObject answer = new JsonObject();
                    answer.addProperty("drive_id", DRIVE_ID);
                    answer.addProperty("file_id", item.fileId);
                    send(ex, 200, answer);
                    break;
                }
                default:
                    send(ex, 404, error("NotFound", "no such api"));
            }
        } catch (RuntimeException e) {
            send(ex, 400, error("InvalidParameter", String.valueOf(e)));
        }
    }

    private void create(HttpExchange ex, JsonObject body) throws IOException {
        String parent = str(body, "parent_file_id");
        if (parent == null || (!parent.equals("root") && !items.containsKey(parent))) {
            send(ex, 404, error("NotFound.ParentFileId", "parent not found"));
            return;
        }
        String name = str(body, "name");
        String type = str(body, "type");
        for (Item item : items.values()) {
            // Only "refuse" hands back the existing item; any other check_name_mode creates a
            // second item with the same name, where the real "auto_rename" would give the new one
            // a different name.
            if (item.parentId.equals(parent) && item.name.equals(name) && item.complete && "refuse".equals(str(body, "check_name_mode"))) {
                JsonObject answer = describe(item);
                answer.addProperty("exist", true);
                send(ex, 200, answer);
                return;
            }
        }
        Item item = new Item();
        item.fileId = "f" + (nextId++);
        item.parentId = parent;
        item.name = name;
        item.type = "folder".equals(type) ? "folder" : "file";
        item.created = System.currentTimeMillis();
        JsonObject answer;
        if (item.type.equals("folder")) {
            item.complete = true;
            items.put(item.fileId, item);
            answer = describe(item);
        } else {
            item.uploadId = "u" + (nextId++);
            items.put(item.fileId, item);
            answer = describe(item);
            answer.addProperty("upload_id", item.uploadId);
            JsonArray parts = new JsonArray();
            JsonElement asked = body.get("part_info_list");
            int count = asked != null && asked.isJsonArray() && asked.getAsJsonArray().size() > 0 ? asked.getAsJsonArray().size() : 1;
            for (int i = 1; i <= count; i++) {
                JsonObject part = new JsonObject();
                part.addProperty("part_number", i);
                part.addProperty("upload_url", url() + "/upload/" + item.fileId + "/" + i);
                parts.add(part);
            }
            answer.add("part_info_list", parts);
        }
        answer.addProperty("exist", false);
        send(ex, 200, answer);
    }

    private JsonObject describe(Item item) {
        JsonObject o = new JsonObject();
        o.addProperty("drive_id", DRIVE_ID);
        o.addProperty("file_id", item.fileId);
        o.addProperty("parent_file_id", item.parentId);
        o.addProperty("name", item.name);
        o.addProperty("file_name", item.name);
        o.addProperty("type", item.type);
        int dot = item.name.lastIndexOf('.');
        o.addProperty("file_extension", item.type.equals("file") && dot >= 0 ? item.name.substring(dot + 1) : "");
        o.addProperty("size", item.content.length);
        // Times go out as epoch milliseconds in a string, whereas the real API gives ISO 8601
        // date-time strings.
        o.addProperty("created_at", String.valueOf(item.created));
        o.addProperty("updated_at", String.valueOf(item.created));
        return o;
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static JsonObject error(String code, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("message", message);
        return o;
    }

    private static void send(HttpExchange ex, int code, JsonObject body) throws IOException {
        send(ex, code, "application/json; charset=utf-8", body.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static void sendBytes(HttpExchange ex, byte[] bytes) throws IOException {
        send(ex, 200, "application/octet-stream", bytes);
    }
}
